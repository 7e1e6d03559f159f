/*
 * Builds the popup-text endpoint URL from a server root that the lis.server property can set.
 */
package Json;

public class Json_2 {
    String root = " " + System.getProperty("lis.server", "http://203.0.113.10") + "/lismob/";

    public String Popup(){
        return root+"api/value/poptext";

    }


}
