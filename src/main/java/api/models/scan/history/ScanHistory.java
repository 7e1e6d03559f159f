package api.models.scan.history;

/**
 * The reply of GetScanHistory and GetScanHistoryDate. Nothing calls those endpoints, so no member is read from it.
 */
public class ScanHistory {

}
