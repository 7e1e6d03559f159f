// Stand-in for in.galaxyofandroid:spinerdialog (OnSpinerItemClick), which no registry serves: only the members the app calls.
package in.galaxyofandroid.spinerdialog;

public interface OnSpinerItemClick {
    /**
     * @param item     the text picked
     * @param position its index in the full list of items
     */
    void onClick(String item, int position);
}
