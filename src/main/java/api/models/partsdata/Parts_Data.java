/*
 * Carries one parts record parsed from JSON by Gson, each field bound to the key in its
 * @SerializedName. All fields are Strings except id, and absent keys stay null. Keys are
 * case-sensitive, so "Usertype" and "InsertDate" here differ from the "UserType" and "Insertdate"
 * keys used by the other models.
 */
package api.models.partsdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Parts_Data {

    @SerializedName("GcCode")
    @Expose
    private String GcCode;

    public void setGcCode(String gcCode) {
        this.GcCode = gcCode;
    }

    public String getGcCode() {
        return GcCode;
    }

    @SerializedName("MaterialDesc")
    @Expose
    private String MaterialDesc;

    public void setMaterialDesc(String materialDesc) {
        this.MaterialDesc = materialDesc;
    }

    public String getMaterialDesc() {
        return MaterialDesc;
    }

    @SerializedName("Points")
    @Expose
    private String Points;

    public void setPoints(String points) {
        this.Points = points;
    }

    public String getPoints() {
        return Points;
    }

    @SerializedName("Usertype")
    @Expose
    private String Usertype;

    public void setUsertype(String usertype) {
        this.Usertype = usertype;
    }

    public String getUsertype() {
        return Usertype;
    }

    @SerializedName("InsertDate")
    @Expose
    private String InsertDate;

    public void setInsertDate(String insertDate) {
        this.InsertDate = insertDate;
    }

    public String getInsertDate() {
        return InsertDate;
    }

    @SerializedName("Material")
    @Expose
    private String Material;

    public void setMaterial(String material) {
        this.Material = material;
    }

    public String getMaterial() {
        return Material;
    }

    /**
     * id is a boxed Integer, so a missing key gives null rather than 0; a JSON value that is not a
     * number, such as "abc", makes Gson throw while parsing.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

}
