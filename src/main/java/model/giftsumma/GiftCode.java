/*
 * An outgoing item built through its only setter. Gson writes it as an object holding one "gcode"
 * string.
 */
package model.giftsumma;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiftCode {

    @SerializedName("gcode")
    @Expose
    private String gcode;

    public void setGcode(String gcode) {
        this.gcode = gcode;
    }
}
