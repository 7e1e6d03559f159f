/*
 * Walks the product category list reached from the catalogue's product tile. It filters that list
 * with the clearable text field and follows a category through its types, straight to its parts,
 * or to the universal parts, down to a part's details. The @Before builds ProductSearch from the
 * Intent the product tile started and asserts eight rows, so every test begins from the full list.
 * pick finds a row by its label and clicks it as the list would. The last test fails named
 * requests to check the messages of the two part list screens.
 */
package com.fenneren.lucasindianservice.demo;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adapter.ClearableAutoCompleteTextView;
import testsupport.StandIn;

import static com.fenneren.lucasindianservice.demo.ProductCatalogueTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static testsupport.StandIn.rows;
import static testsupport.StandIn.text;
import static testsupport.StandIn.waitForDialog;

@RunWith(RobolectricTestRunner.class)
public class ProductSearchTest {

    /**
     * Set in openCategories before each test and used by pick and the filter checks.
     */
    private ProductSearch categories;
    private ListView list;

    @Before
    public void openCategories() {
        StandIn.server();
        ProductCatalogue catalogue = Robolectric.buildActivity(ProductCatalogue.class, new Intent()).setup().get();
        // Called with a null View, as the other catalogue tile handlers are in these tests.
        catalogue.onProductClick(null);
        categories = Robolectric.buildActivity(ProductSearch.class, started(catalogue, ProductSearch.class)).setup().get();
        list = categories.findViewById(R.id.product_list);
        // Eight is the unfiltered count that the filter test expects to get back after clearing.
        assertEquals(8, rows(categories, R.id.product_list).getCount());
    }

    private void pick(String category) {
        // pick reads the list's current adapter, so after filtering it only sees the rows left.
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // Rows are built through the adapter with the list as parent; performItemClick then
            // fires the list's item listener with the row, using the position as the id too.
            View row = rows.getView(i, null, list);
            if (category.equals(text(row, R.id.product_id))) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        // A label missing from the list fails the test with that label as the message.
        throw new AssertionError(category);
    }

    @Test
    public void filterNarrowsTheCategoriesAndClearRestoresThem() {
        ClearableAutoCompleteTextView filter = categories.findViewById(R.id.auto_complete_product);
        // Index 2 of the compound drawables is the end-side drawable. The clear icon is absent
        // while the field is empty and appears once text is typed.
        assertNull(filter.getCompoundDrawables()[2]);
        // Typing narrows the list at once, with no wait; "MOTOR" leaves two of the eight rows.
        filter.setText("MOTOR");
        assertEquals(2, list.getAdapter().getCount());
        assertNotNull(filter.getCompoundDrawables()[2]);

        long now = SystemClock.uptimeMillis();
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state. An
        // ACTION_UP two pixels inside the right edge, at y 5, lands on the clear icon. The text is
        // emptied, all eight rows come back and the icon is hidden again.
        filter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, filter.getWidth() - 2, 5, 0));
        assertEquals("", filter.getText().toString());
        assertEquals(8, list.getAdapter().getCount());
        assertNull(filter.getCompoundDrawables()[2]);
    }

    @Test
    public void categoryWithTypesLeadsThroughItsTypesToAPart() {
        // ALTERNATOR has types, so ProductSpecActivity opens with the category in its "category"
        // extra.
        pick("ALTERNATOR");
        Intent spec = started(categories, ProductSpecActivity.class);
        assertEquals("ALTERNATOR", spec.getStringExtra("category"));
        ProductSpecActivity types = Robolectric.buildActivity(ProductSpecActivity.class, spec).setup().get();
        ListAdapter typeRows = rows(types, R.id.product_type_list);
        assertEquals(2, typeRows.getCount());
        View standard = typeRows.getView(0, null, null);
        assertEquals("Standard", text(standard, R.id.product_type_adpater));
        // The type row's header view is the click target; it opens ProductListView for the
        // Standard type.
        standard.findViewById(R.id.header).performClick();

        ProductListView parts = Robolectric.buildActivity(ProductListView.class,
                started(types, ProductListView.class)).setup().get();
        ListAdapter partRows = rows(parts, R.id.product_details);
        assertEquals(2, partRows.getCount());
        View part = partRows.getView(1, null, null);
        assertEquals("26024110", text(part, R.id.partno_product));
        part.findViewById(R.id.product_spec).performClick();
        // Row 1 of the two Standard parts passes its number on to PartDetails through its spec
        // view.
        assertEquals("26024110", started(parts, PartDetails.class).getStringExtra("Partnumber"));
    }

    @Test
    public void categoryWithoutTypesListsItsPartsAtOnce() {
        // A category without types skips the type screen and opens ProductListViewDup directly.
        pick("WIPER MOTOR");
        Intent intent = started(categories, ProductListViewDup.class);
        ProductListViewDup parts = Robolectric.buildActivity(ProductListViewDup.class, intent).setup().get();
        ListAdapter partRows = rows(parts, R.id.product_details);
        assertEquals(2, partRows.getCount());
        assertEquals("Wiper Motor 24V", text(partRows.getView(1, null, null), R.id.product_desc));
    }

    @Test
    public void univercelOpensTheUniversalParts() {
        // The label "Univercel" is matched exactly as the row shows it; it opens UniversalActivity
        // rather than a part list.
        pick("Univercel");
        UniversalActivity universal = Robolectric.buildActivity(UniversalActivity.class,
                started(categories, UniversalActivity.class)).setup().get();
        ListAdapter partRows = rows(universal, R.id.universal_list);
        assertEquals(2, partRows.getCount());
        View row = partRows.getView(1, null, null);
        assertEquals("Universal Ignition Switch", text(row, R.id.universal_descrip));
        row.findViewById(R.id.universal_partno).performClick();
        assertEquals("UNV1002", started(universal, PartDetails.class).getStringExtra("Partnumber"));
    }

    @Test
    public void errorStatusesEndThePartLists() {
        Intent wiper = new Intent().putExtra("Product", "WIPER MOTOR");
        // ProductListViewDup is failed through ProductsearchNew and ProductListView through
        // Productsearch. Each failure is set before building the screen, and both end in the same
        // dialog message.
        StandIn.server().failNext("ProductsearchNew");
        Robolectric.buildActivity(ProductListViewDup.class, wiper).setup();
        waitForDialog("Invalid Search. Please try after some time");
        StandIn.server().failNext("Productsearch");
        Robolectric.buildActivity(ProductListView.class, new Intent().putExtra("Product", "ALTERNATOR")).setup();
        waitForDialog("Invalid Search. Please try after some time");

        // The wiper list is built again with no failure set, so its rows load. Its first row's
        // cart view is then used for the Partsearch failure, which gives the same dialog as the
        // catalogue test.
        ProductListViewDup parts = Robolectric.buildActivity(ProductListViewDup.class, wiper).setup().get();
        View part = rows(parts, R.id.product_details).getView(0, null, null);
        StandIn.failingShows("Partsearch", () -> part.findViewById(R.id.product_cart).performClick(), "No Record Found");
        assertEquals("No Parts Available !", ((TextView) StandIn.inDialog(R.id.msg)).getText().toString());
    }
}
