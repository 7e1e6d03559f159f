// Stand-in for the backend's catalogue and order API (LISMOB/API/Value/* and LISMOB/API/Upload/*):
// answers from catalogue.json and stores what is posted, in memory.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import static standin.StandInServer.str;

public final class CategoryApi {

    /** The category whose parts are the universal ones (ProductSearch compares this name). */
    private static final String UNIVERSAL = "Univercel";

    private final StandInServer server;
    private final JsonObject data;
    private final Map<String, byte[]> uploaded = new HashMap<>();

    /** A test on one catalogue row. */
    private interface Match {
        boolean test(JsonObject row);
    }

    public CategoryApi(StandInServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    /** catalogue.json as it is now (orders, feedback and uploads stored in it). */
    public JsonObject data() {
        return data;
    }

    /** The bytes of a file stored by PostUserImage, by the name it answered, or null. */
    public byte[] upload(String name) {
        return uploaded.get(name);
    }

    /**
     * Answers one call. base is "value" or "upload"; endpoint the last path segment, lower-cased;
     * fields the query and form fields; body the request body when it is a JSON object, else null;
     * files the multipart file parts by field name. Returns the envelope {"result", "data"}, or null
     * for an endpoint it doesn't know.
     */
    public JsonObject handle(String base, String endpoint, Map<String, String> fields, JsonObject body,
                             Map<String, byte[]> files) {
        if ("upload".equals(base)) {
            return "postuserimage".equals(endpoint) ? saveUpload(fields, files) : null;
        }
        final Map<String, String> f = fields;
        switch (endpoint) {
            // catalogue
            case "partnolist":
            case "partnoorderlist":
                return answer("success", "notsuccess", distinct(rows("parts", null), "Part_No"));
            case "fullunitpartnolist":
                return answer("success", "notsuccess", distinct(rows("serviceParts", null), "Ser_parno"));
            case "newpartsearch":
                return newPartSearch(f.get("PartNumber"));
            case "partsearch":
                return answer("success", "notsuccess", rows("parts", is("Part_No", f.get("PartNumber"))));
            case "overallsearch1":
                return overallSearch(f.get("search"));
            case "univercellist1":
                return answer("success", "notsuccess", rows("parts", is("Productname", UNIVERSAL)));
            case "prodlist1":
                return answer("Success", "NotSuccess", rows("products", null));
            case "productwisetypevolt":
                return productFlags(rows("parts", is("Productname", f.get("Productname"))));
            case "parttype":
                return answer("success", "notsuccess",
                        distinct(rows("parts", is("Productname", f.get("Productname"))), "Pro_type"));
            case "productsearch":
                return answer("success", "notsuccess", rows("parts", new Match() {
                    public boolean test(JsonObject p) {
                        return same(p, "Productname", f.get("Productname")) && any(p, "Pro_type", f.get("Pro_type"))
                                && any(p, "Part_Outputrng", f.get("Part_Outputrng"))
                                && any(p, "Part_Volt", f.get("Part_Volt"));
                    }
                }));
            case "productsearchnew":
                return answer("success", "notsuccess", rows("parts", is("Productname", f.get("Productname"))));
            // brands
            case "brandlist":
                return answer("success", "notsuccess", distinct(rows("parts", null), "BRAND"));
            case "getbrandwiseproduct":
                return answer("success", "notsuccess",
                        distinct(rows("parts", is("BRAND", f.get("BRAND"))), "Productname"));
            case "nameofproduct1":
                return answer("Success", "NotSuccess",
                        distinct(rows("parts", is("Productname", f.get("Productname"))), "Part_No"));
            // vehicle applications
            case "segmentsearch":
                return answer("Success", "NotSuccess",
                        pick(rows("segments", null), "SegmentName", "SegmentImage", "Segment/"));
            case "oecustomers":
                return answer("success", "notsuccess",
                        pick(children(data.getAsJsonArray("segments"), "SegmentName", f.get("Segmentss"), "makes"),
                                "OemCustomer", "OemImage", "Oem/"));
            case "model":
                return answer("success", "notsuccess", pick(models(f.get("segment"), f.get("make")), "Model", "Image", null));
            case "partlist":
                return answer("success", "notsuccess", fittingParts(f.get("segment"), f.get("make"), f.get("model")));
            // orders
            case "autocodeorder":
                return answer("Success", "NotSuccess", usersOfType(f.get("UserType")));
            case "addresslist":
                return answer("Success", "NotSuccess",
                        distinct(rows("orders", orderOf(f.get("Code"), f.get("UserType"))), "DeliveryAddress"));
            case "saveorders":
                return saveOrder(body);
            case "searchpending":
            case "searchprocessed":
                return searchOrders(f, endpoint.equals("searchpending"));
            case "orderdetailshistory":
                return orderLines(f.get("OrderNumber"));
            case "feedbackform":
                return saveFeedback(f);
            default:
                return null;
        }
    }

    // ---- catalogue ----

    /**
     * NewPartsearch: a part with child parts answers "Childsuccess" and the child rows, a full unit
     * "ServiceSuccess" and its service parts, a universal part "Univercelsuccess", any other known
     * part "success". Each row also carries the part's own keys, so the one answer parses into
     * ChildParts, ServiceParts and PartSearch alike.
     */
    private JsonObject newPartSearch(String partNo) {
        JsonArray found = rows("parts", is("Part_No", partNo));
        if (found.size() == 0) {
            return StandInServer.envelope("notsuccess", new JsonArray());
        }
        JsonObject part = found.get(0).getAsJsonObject();
        JsonArray childRows = withPart(rows("childParts", is("partno", partNo)), part);
        if (childRows.size() > 0) {
            return StandInServer.envelope("Childsuccess", childRows);
        }
        JsonArray serviceRows = withPart(rows("serviceParts", is("Ser_parno", partNo)), part);
        if (serviceRows.size() > 0) {
            return StandInServer.envelope("ServiceSuccess", serviceRows);
        }
        return StandInServer.envelope(same(part, "Productname", UNIVERSAL) ? "Univercelsuccess" : "success", found);
    }

    private static JsonArray withPart(JsonArray rows, JsonObject part) {
        JsonArray out = new JsonArray();
        for (JsonElement row : rows) {
            JsonObject merged = part.deepCopy();
            for (Map.Entry<String, JsonElement> e : row.getAsJsonObject().entrySet()) {
                merged.add(e.getKey(), e.getValue());
            }
            out.add(merged);
        }
        return out;
    }

    /** Parts whose number or description holds the text, ignoring case. */
    private JsonObject overallSearch(String text) {
        final String needle = text == null ? "" : text.trim().toLowerCase();
        JsonArray found = needle.isEmpty() ? new JsonArray() : rows("parts", new Match() {
            public boolean test(JsonObject p) {
                return str(p, "Part_No").toLowerCase().contains(needle)
                        || str(p, "Description").toLowerCase().contains(needle);
            }
        });
        return answer("success", "notsuccess", found);
    }

    /** Productwisetypevolt: whether the category's parts have output ratings and types to pick from. */
    private static JsonObject productFlags(JsonArray parts) {
        JsonObject flags = new JsonObject();
        flags.addProperty("Rate", distinct(parts, "Part_Outputrng").size() > 0);
        flags.addProperty("Type", distinct(parts, "Pro_type").size() > 0);
        return StandInServer.envelope(parts.size() > 0 ? "Success" : "NotSuccess", flags);
    }

    // ---- vehicle applications ----

    private JsonArray models(String segment, String make) {
        return children(children(data.getAsJsonArray("segments"), "SegmentName", segment, "makes"),
                "OemCustomer", make, "models");
    }

    private JsonArray fittingParts(String segment, String make, String model) {
        JsonArray out = new JsonArray();
        for (JsonElement no : children(models(segment, make), "Model", model, "parts")) {
            out.addAll(rows("parts", is("Part_No", no.getAsString())));
        }
        return out;
    }

    /** The list under childKey of the rows whose key equals value. */
    private static JsonArray children(JsonArray rows, String key, String value, String childKey) {
        JsonArray out = new JsonArray();
        for (JsonElement row : rows) {
            if (same(row.getAsJsonObject(), key, value)) {
                out.addAll(row.getAsJsonObject().getAsJsonArray(childKey));
            }
        }
        return out;
    }

    /** Rows with only a name and an image; the image as a full URL on this server when folder is set. */
    private JsonArray pick(JsonArray rows, String nameKey, String imageKey, String folder) {
        JsonArray out = new JsonArray();
        for (JsonElement row : rows) {
            JsonObject o = new JsonObject();
            o.addProperty(nameKey, str(row.getAsJsonObject(), nameKey));
            String image = str(row.getAsJsonObject(), imageKey);
            o.addProperty(imageKey, folder == null ? image : server.address() + "/LISMOB/ImageUpload/" + folder + image);
            out.add(o);
        }
        return out;
    }

    // ---- orders ----

    /** autocodeorder: the accounts and master records of that type, with the keys the order screen reads. */
    private JsonArray usersOfType(String userType) {
        JsonArray out = new JsonArray();
        if (userType != null) {
            for (JsonObject u : server.usersOfType(userType)) {
                JsonObject o = new JsonObject();
                o.addProperty("DLRCode", str(u, "DLR_code"));
                o.addProperty("Name", str(u, "Name"));
                o.addProperty("MobileNo", str(u, "MobileNo"));
                o.addProperty("Address", str(u, "Address"));
                out.add(o);
            }
        }
        return out;
    }

    /**
     * SaveOrders: the JSON body holds the order header (Order) and its lines (CartModelDetails). The
     * order is stored as pending with the next order number; "NotFound" when its code names no
     * account or master record of its user type (Others and LIS orders carry no code).
     */
    private JsonObject saveOrder(JsonObject body) {
        JsonObject order = body == null ? null : body.getAsJsonObject("Order");
        JsonArray lines = body == null ? null : body.getAsJsonArray("CartModelDetails");
        if (order == null || lines == null || lines.size() == 0) {
            return StandInServer.envelope("NotSuccess", JsonNull.INSTANCE);
        }
        String code = str(order, "DLRCode").trim();
        String type = str(order, "Usertype");
        boolean known = code.isEmpty() && ("Others".equalsIgnoreCase(type) || "LIS".equalsIgnoreCase(type));
        for (JsonElement u : usersOfType(type)) {
            known |= !code.isEmpty() && same(u.getAsJsonObject(), "DLRCode", code);
        }
        if (!known) {
            return StandInServer.envelope("NotFound", JsonNull.INSTANCE);
        }
        long number = 1000;
        for (JsonElement o : data.getAsJsonArray("orders")) {
            number = Math.max(number, o.getAsJsonObject().get("OrderNumber").getAsLong());
        }
        number++;
        JsonObject stored = order.deepCopy();
        stored.addProperty("OrderNumber", number);
        stored.addProperty("DeliveryStatus", "Pending");
        if (str(stored, "OrderStatus").isEmpty()) {
            stored.addProperty("OrderStatus", "New");
        }
        if (str(stored, "OrderDate").isEmpty()) {
            stored.addProperty("OrderDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        }
        JsonArray storedLines = new JsonArray();
        for (JsonElement l : lines) {
            JsonObject line = l.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("PartNumber", str(line, "PartNumber"));
            row.addProperty("PartName", str(line, "PartName"));
            row.addProperty("Description", str(line, "PartDescription"));
            row.addProperty("PartPrice", whole(str(line, "PartPrice")));
            row.addProperty("Quantity", whole(str(line, "PartQuantity")));
            row.addProperty("OrderStatus", str(stored, "OrderStatus"));
            storedLines.add(row);
        }
        stored.add("lines", storedLines);
        data.getAsJsonArray("orders").add(stored);
        return StandInServer.envelope("Success", new JsonPrimitive(String.valueOf(number)));
    }

    /** searchpending / searchprocessed, with either key set (a dealer's code, or the staff's own). */
    private JsonObject searchOrders(Map<String, String> f, final boolean pending) {
        boolean staff = f.containsKey("DistributorCode");
        final Match of = orderOf(staff ? f.get("DistributorCode") : f.get("Dlr_Code"),
                staff ? f.get("DistributoruserType") : f.get("UserType"));
        JsonArray out = new JsonArray();
        for (JsonElement o : rows("orders", new Match() {
            public boolean test(JsonObject o) {
                return of.test(o) && pending == "Pending".equalsIgnoreCase(str(o, "DeliveryStatus"));
            }
        })) {
            JsonObject row = o.getAsJsonObject().deepCopy();
            row.remove("lines");
            out.add(row);
        }
        return answer("Success", "NotSuccess", out);
    }

    /** Orders placed for that code and type, or placed by it on someone's behalf. */
    private static Match orderOf(final String code, final String type) {
        return new Match() {
            public boolean test(JsonObject o) {
                return (same(o, "DLRCode", code) && same(o, "Usertype", type))
                        || (same(o, "DistributorCode", code) && same(o, "Distributorusertype", type));
            }
        };
    }

    private JsonObject orderLines(String orderNumber) {
        for (JsonElement o : data.getAsJsonArray("orders")) {
            if (same(o.getAsJsonObject(), "OrderNumber", orderNumber)) {
                return StandInServer.envelope("Success", o.getAsJsonObject().getAsJsonArray("lines").deepCopy());
            }
        }
        return StandInServer.envelope("NotSuccess", new JsonArray());
    }

    // ---- feedback and uploads ----

    private JsonObject saveFeedback(Map<String, String> f) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"Name", "MobileNo", "Emailid", "ComplaintType", "UserType", "Feedback", "Image"}) {
            row.addProperty(key, f.get(key) == null ? "" : f.get(key));
        }
        if (str(row, "Name").isEmpty() || str(row, "MobileNo").isEmpty() || str(row, "Feedback").isEmpty()) {
            return StandInServer.envelope("NotSuccess", new JsonPrimitive("Name, mobile number and feedback are needed"));
        }
        JsonArray all = data.getAsJsonArray("feedback");
        row.addProperty("Id", all.size() + 1);
        row.addProperty("Date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        all.add(row);
        return StandInServer.envelope("Success", new JsonPrimitive("Feedback no. " + all.size() + " received"));
    }

    /** PostUserImage: stores the first file part under a new name and answers that name. */
    private JsonObject saveUpload(Map<String, String> fields, Map<String, byte[]> files) {
        if (files == null || files.isEmpty()) {
            return StandInServer.envelope("NotSuccess", JsonNull.INSTANCE);
        }
        Map.Entry<String, byte[]> file = files.entrySet().iterator().next();
        String original = fields.get(file.getKey() + ".filename");
        JsonArray all = data.getAsJsonArray("uploads");
        String name = (all.size() + 1) + "_"
                + (original == null || original.isEmpty() ? "image.jpg" : original.replaceAll("[^A-Za-z0-9._-]", "_"));
        uploaded.put(name, file.getValue());
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.addProperty("field", file.getKey());
        row.addProperty("fileName", original);
        row.addProperty("size", file.getValue().length);
        all.add(row);
        return StandInServer.envelope("Success", new JsonPrimitive(name));
    }

    // ---- helpers ----

    /** The rows of a catalogue list that pass the test (all when test is null), as copies. */
    private JsonArray rows(String list, Match test) {
        JsonArray out = new JsonArray();
        for (JsonElement row : data.getAsJsonArray(list)) {
            if (test == null || test.test(row.getAsJsonObject())) {
                out.add(row.deepCopy());
            }
        }
        return out;
    }

    private static Match is(final String key, final String value) {
        return new Match() {
            public boolean test(JsonObject row) {
                return same(row, key, value);
            }
        };
    }

    /** key equals value, ignoring case and outer blanks; a null value matches nothing. */
    private static boolean same(JsonObject row, String key, String value) {
        return value != null && row.has(key) && str(row, key).trim().equalsIgnoreCase(value.trim());
    }

    /** As same, but an empty or missing value means any. */
    private static boolean any(JsonObject row, String key, String value) {
        return value == null || value.trim().isEmpty() || same(row, key, value);
    }

    /** The distinct non-empty values of key, in order. */
    private static JsonArray distinct(JsonArray rows, String key) {
        Set<String> seen = new LinkedHashSet<>();
        for (JsonElement row : rows) {
            String value = str(row.getAsJsonObject(), key);
            if (!value.trim().isEmpty()) {
                seen.add(value);
            }
        }
        JsonArray out = new JsonArray();
        for (String value : seen) {
            out.add(value);
        }
        return out;
    }

    /** The whole part of a decimal text ("125.90" → 125), or null when there is none. */
    private static Long whole(String value) {
        try {
            return Long.parseLong(value.split("\\.")[0].trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject answer(String found, String none, JsonArray rows) {
        return StandInServer.envelope(rows.size() > 0 ? found : none, rows);
    }
}
