// Stand-in for in.galaxyofandroid:spinerdialog (SpinnerDialog), which no registry serves: only the members the app calls.
package in.galaxyofandroid.spinerdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A dialog listing items with a search field above them. A click hands the item and its index in
 * the full list to the bound listener and closes the dialog. Items may be set before or while the
 * dialog shows.
 */
public class SpinnerDialog {

    private final Activity context;
    private final String dialogTitle;
    private ArrayList<String> items = new ArrayList<>();
    private final ArrayList<Integer> shownPositions = new ArrayList<>();
    private OnSpinerItemClick onSpinerItemClick;
    private AlertDialog alertDialog;
    private ArrayAdapter<String> adapter;
    private EditText searchBox;

    public SpinnerDialog(Activity activity, String dialogTitle) {
        this.context = activity;
        this.dialogTitle = dialogTitle;
    }

    public void SetItems(ArrayList<String> items) {
        this.items = items;
        if (adapter != null) {
            filter();
        }
    }

    public void bindOnSpinerListener(OnSpinerItemClick onSpinerItemClick) {
        this.onSpinerItemClick = onSpinerItemClick;
    }

    public void showSpinerDialog() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        searchBox = new EditText(context);
        searchBox.setHint("Search");
        searchBox.setSingleLine(true);
        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        layout.addView(searchBox);
        layout.addView(listView);
        filter();
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int full = shownPositions.get(position);
                if (onSpinerItemClick != null) {
                    onSpinerItemClick.onClick(items.get(full), full);
                }
                alertDialog.dismiss();
            }
        });
        alertDialog = new AlertDialog.Builder(context)
                .setTitle(dialogTitle)
                .setView(layout)
                .setNegativeButton("Close", null)
                .create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations;
        alertDialog.show();
    }

    /**
     * Shows the items that contain the search text, ignoring case, in their order.
     */
    private void filter() {
        String query = searchBox.getText().toString().toLowerCase(Locale.getDefault());
        ArrayList<String> shown = new ArrayList<>();
        shownPositions.clear();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).toLowerCase(Locale.getDefault()).contains(query)) {
                shown.add(items.get(i));
                shownPositions.add(i);
            }
        }
        adapter.clear();
        adapter.addAll(shown);
    }
}
