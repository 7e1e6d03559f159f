/*
 * Shows short toasts with white text at full opacity through StyleableToast. Success toasts use
 * colorPrimary from the easypermissions resources, and failure toasts use the app's green.
 */
package toast;

import android.content.Context;
import android.graphics.Color;
import android.widget.Toast;

import com.muddzdev.styleabletoastlibrary.StyleableToast;

import pub.devrel.easypermissions.R;

public class StyleableToasty{
    /**
     * Stored as given; each call builds the toast and looks up its colour from this context.
     */
    Context context;
    public StyleableToasty(Context context){
     this.context=context;
    }
    public void showSuccessToast(String error){
        StyleableToast toast=new StyleableToast(context,error, Toast.LENGTH_SHORT);
        toast.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        toast.setTextColor(Color.WHITE);
        toast.setMaxAlpha();
        toast.show();
    }
    public void showFailureToast(String error){
        StyleableToast toast=new StyleableToast(context,error,Toast.LENGTH_SHORT);
        toast.setBackgroundColor(context.getResources().getColor(com.fenneren.lucasindianservice.demo.R.color.green));
        toast.setTextColor(Color.WHITE);
        toast.setMaxAlpha();
        toast.show();
    }
}
