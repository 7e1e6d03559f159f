package api.models.scan.history;

import api.models.commen.CommenResponce;

/** A result and a text, as CommenResponce. */
public class ScanHistoryEndUser extends CommenResponce {
}
