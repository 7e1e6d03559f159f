/*
 * Walks the brand catalogue from the catalogue screen to the brand list, a brand's products and a
 * product's part numbers. From there it opens either a part's details or the cart, each screen
 * built from the intent the one before started. The static helpers wait for a list's adapter to
 * fill, read a text view from each row, and click a view in the row that holds a given text. Other
 * tests cover brands whose rows go straight to parts, a part that vanishes between listing and
 * adding, and the messages shown when a server call fails.
 */
package com.fenneren.lucasindianservice.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import model.PartModelClass;
import testsupport.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Brands → products → part numbers → part details or the cart, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BrandsTest {

    @Before
    public void setUp() {
        // Every test starts from the same retailer login, so screens that read the session see one
        // user.
        StandIn.login("Retailer", "9000000012", "Sri Ganesh Motors", "R2002", "5", "22 Gandhi Road, Madurai");
    }

    static Intent next() {
        // Takes the next started intent from the application's shadow rather than from one
        // activity, so it finds intents whichever screen started them; each call consumes the
        // intent it returns.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the list's rows and answers the texts of the view id in each row. */
    static List<String> rows(final ListView list, int textId) {
        // Waits until the adapter exists and has at least one row, so an empty list is never
        // returned from here.
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    static View row(ListView list, int i) {
        // Builds a fresh row view from the adapter with no recycled view, so any row can be read
        // and clicked without the list laying it out.
        return list.getAdapter().getView(i, null, list);
    }

    /** Clicks the view id in the row showing the text and answers the screen it opened. */
    static Intent click(ListView list, int textId, String text, int clickId) {
        // indexOf finds the first row showing that text; the assert message names the text when no
        // row shows it.
        int i = rows(list, textId).indexOf(text);
        assertTrue(text, i >= 0);
        row(list, i).findViewById(clickId).performClick();
        return next();
    }

    @Test
    public void brandToProductToPartDetailsAndCart() {
        ProductCatalogue catalogue = start(ProductCatalogue.class, new Intent());
        // onBrand is called with a null view, so the handler must not read its argument.
        catalogue.onBrand(null);
        BrandSearch brands = start(BrandSearch.class, next());
        ListView brandList = brands.findViewById(R.id.brandlist);
        assertTrue(rows(brandList, R.id.brandname).containsAll(Arrays.asList("LUCAS", "VOLTA", "TVS AUTOMOTIVE", "NSK BEARING")));

        Intent products = click(brandList, R.id.brandname, "VOLTA", R.id.layout);
        BrandProductList productList = start(BrandProductList.class, products);
        assertEquals("VOLTA", ((TextView) productList.findViewById(R.id.headingss)).getText().toString());
        ListView productRows = productList.findViewById(R.id.brandprodcutlist);
        // Only one product row is expected for that brand; clicking it carries the brand on to the
        // part list as the brandclicked extra.
        assertEquals(Collections.singletonList("HORN"), rows(productRows, R.id.brandproductname));

        Intent parts = click(productRows, R.id.brandproductname, "HORN", R.id.productnamelayout);
        assertEquals("VOLTA", parts.getStringExtra("brandclicked"));
        BrandSpecification spec = start(BrandSpecification.class, parts);
        ListView partRows = spec.findViewById(R.id.branddetails);
        assertEquals(Arrays.asList("72010011", "72010021", "72010022", "72010030"),
                rows(partRows, R.id.partno_productbrand));
        // Serial numbers are 1-based: the row at index 1 shows 2.
        assertEquals("2", ((TextView) row(partRows, 1).findViewById(R.id.sino1_brand)).getText().toString());

        Intent details = click(partRows, R.id.partno_productbrand, "72010022", R.id.product_specbrand);
        assertEquals(PartDetails.class.getName(), details.getComponent().getClassName());
        final PartDetails partDetails = start(PartDetails.class, details);
        final TextView description = partDetails.findViewById(R.id.part_details_desc);
        // The part details screen fills its description after loading, so the test waits for the
        // text before checking it.
        StandIn.waitFor(() -> description.getText().length() > 0);
        assertEquals("Horn Low Tone 12V", description.getText().toString());

        // The cart button of the first row looks the part up before starting the cart screen, so
        // the test waits for a started intent; that intent carries the part as a serializable
        // extra with its number, description and product name.
        row(partRows, 0).findViewById(R.id.brand_cart).performClick();
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent cart = next();
        assertEquals(AddtoCartActivity.class.getName(), cart.getComponent().getClassName());
        PartModelClass part = (PartModelClass) cart.getSerializableExtra("addtoCart");
        assertEquals("72010011", part.getPartNo());
        assertEquals("Horn Kit 12V Twin Tone", part.getDescription());
        assertEquals("HORN", part.getProductName());
    }

    @Test
    public void tvsAndNskGoStraightToTheirParts() {
        BrandSearch brands = start(BrandSearch.class, new Intent());
        ListView brandList = brands.findViewById(R.id.brandlist);

        // For these two brands the brand row opens the part list directly, skipping the product
        // list; the heading shows the brand and the detail line its category.
        Intent tvs = click(brandList, R.id.brandname, "TVS AUTOMOTIVE", R.id.layout);
        assertEquals(BrandSpecification.class.getName(), tvs.getComponent().getClassName());
        BrandSpecification spec = start(BrandSpecification.class, tvs);
        assertEquals(Arrays.asList("TVSL2040", "TVSL1540"),
                rows((ListView) spec.findViewById(R.id.branddetails), R.id.partno_productbrand));
        assertEquals("TVS AUTOMOTIVE", ((TextView) spec.findViewById(R.id.brand_detail_list)).getText().toString());
        assertEquals("LUBRICANT", ((TextView) spec.findViewById(R.id.details)).getText().toString());

        Intent nsk = click(brandList, R.id.brandname, "NSK BEARING", R.id.layout);
        spec = start(BrandSpecification.class, nsk);
        assertEquals(Arrays.asList("6203ZZ", "6304DU"),
                rows((ListView) spec.findViewById(R.id.branddetails), R.id.partno_productbrand));
    }

    @Test
    public void brandWithNothingAndUnknownPart() {
        // A brand with no products ends in a toast rather than a list.
        start(BrandProductList.class, new Intent().putExtra("brand", "NO SUCH BRAND"));
        StandIn.waitFor(() -> "No Record Found Try Again Later".equals(ShadowToast.getTextOfLatestToast()));

        BrandSpecification spec = start(BrandSpecification.class,
                new Intent().putExtra("productname", "WIPER MOTOR").putExtra("brandclicked", "LUCAS"));
        ListView partRows = spec.findViewById(R.id.branddetails);
        int i = rows(partRows, R.id.partno_productbrand).indexOf("54112240");
        // The part leaves the catalogue after the list showed it.
        JsonArray parts = StandIn.server().category().data().getAsJsonArray("parts");
        int at = 0;
        while (!parts.get(at).getAsJsonObject().get("Part_No").getAsString().equals("54112240")) {
            at++;
        }
        JsonElement removed = parts.remove(at);
        try {
            row(partRows, i).findViewById(R.id.brand_cart).performClick();
            StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                    && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.msg) != null);
        } finally {
            // The removed entry is put back in finally, so later tests see it even if the wait
            // fails.
            parts.add(removed);
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Parts Available !", ((TextView) dialog.findViewById(R.id.msg)).getText().toString());
        assertEquals("No Record Found", ShadowToast.getTextOfLatestToast());
        // Confirming the dialog returns to the product catalogue.
        dialog.findViewById(R.id.ok).performClick();
        assertEquals(ProductCatalogue.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void errorStatusesShowTheirMessages() {
        // Each call names a server service, an action that reaches it and the message expected on
        // screen.
        StandIn.failingShows("Brandlist", () -> start(BrandSearch.class, new Intent()), "No Record Found Error Try Again Later");
        Intent horn = new Intent().putExtra("productname", "HORN").putExtra("brandclicked", "VOLTA");
        StandIn.failingShows("NameOfproduct1", () -> start(BrandSpecification.class, horn), "No Record Found Try Again Later");
        StandIn.failingShows("getbrandwiseproduct", () -> start(BrandProductList.class, new Intent().putExtra("brand", "VOLTA")),
                "No Record Found Error Try Again Later");

        // A fresh part list is built and its rows loaded first, so the failing call comes only
        // from the cart click.
        ListView partRows = start(BrandSpecification.class, horn).findViewById(R.id.branddetails);
        rows(partRows, R.id.partno_productbrand);
        StandIn.failingShows("Partsearch", () -> row(partRows, 0).findViewById(R.id.brand_cart).performClick(), "No Record Found");
        // The failed lookup also leaves the no-parts dialog open, read here through inDialog.
        assertEquals("No Parts Available !", ((TextView) StandIn.inDialog(R.id.msg)).getText().toString());
    }
}
