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
 * Date picker for the end of a period. It opens on the "fromDate" argument (in PickFromDate's
 * format), allows no earlier date, and hands the picked date to the host's sendToDate.
 */
public class PickToDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public interface SendToDate {
        void sendToDate(String date);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat(PickFromDate.FORMAT, Locale.US).parse(getArguments().getString("fromDate")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(c.getTimeInMillis());
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        ((SendToDate) getActivity()).sendToDate(PickFromDate.format(year, month, day));
    }
}
