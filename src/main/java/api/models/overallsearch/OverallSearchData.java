package api.models.overallsearch;

import model.ProductSearchList;

/**
 * One part found by the overall search (overallsearch1): a part number and description, as ProductSearchList.
 */
public class OverallSearchData extends ProductSearchList {
}
