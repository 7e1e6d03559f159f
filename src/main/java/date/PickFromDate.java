package date;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker for the start of a period. The picked date goes to the host activity's
 * sendMessageFromDate as text in FORMAT, which PickToDate and the server read back.
 */
public class PickFromDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    static final String FORMAT = "dd-MM-yyyy";

    public interface SendFromDate {
        void sendMessageFromDate(String date);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        ((SendFromDate) getActivity()).sendMessageFromDate(format(year, month, day));
    }

    static String format(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        return new SimpleDateFormat(FORMAT, Locale.US).format(c.getTime());
    }
}
