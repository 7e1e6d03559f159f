// Stand-in for the app's backend, accounts and scan-points part (MOBAPI/API/Value/*, partsapi/api/Parts/*,
// lismob/api/value/poptext): answers from data.json and stores what is posted in it, in memory.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static standin.StandInServer.envelope;
import static standin.StandInServer.str;

final class MobApi {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] DATE_INPUTS = {"yyyy-M-d", "yyyy/M/d", "d-M-yyyy", "d/M/yyyy"};

    private final StandInServer server;
    private final JsonObject data;
    private final Random random = new Random();

    MobApi(StandInServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    /** endpoint is the last path segment, lower-cased. Returns the envelope, or null if unknown. */
    JsonObject handle(String endpoint, Map<String, String> f, JsonObject body) {
        switch (endpoint.trim()) {
            case "checkversion": return checkVersion(f);
            case "poptext": return popText();
            case "mastercheck": return masterCheck(f);
            case "register": return register(f);
            case "login": return login(f);
            case "forgot": return forgot(f);
            case "changepassword": return changePassword(f);
            case "logout": return logout(f);
            case "smshistory": return smsHistory(f);
            case "autocode1": return codeList(get(f, "UserType"));
            case "sentotp": return sentOtp(f);
            case "validateotp": return validateOtp(f);
            case "scansavelog": return scanSaveLog(f);
            case "getmechanic_lissdata": return validate("Miravo", f);
            case "getretailer_lissdata": return validate("Retailer", f);
            case "getlissdata": return validate("Stockist", f);
            case "getenduserdata": return endUserCheck(f);
            case "getmechanic_totalpoint": return totalPoints("Miravo", f);
            case "getretailer_totalpoint": return totalPoints("Retailer", f);
            case "getliss_totalpoint": return totalPoints("Stockist", f);
            case "getmechanic_totalpointdetails": return pointDetails("Miravo", f);
            case "getretailer_totalpointdetails": return pointDetails("Retailer", f);
            case "getliss_totalpointdetails": return pointDetails("Stockist", f);
            case "getmechanic_redeemtotalpoint": return redeemable("Miravo", f);
            case "getretailer_redeemtotalpoint": return redeemable("Retailer", f);
            case "insrtgiftmechcode": return redeemGifts("Miravo", body);
            case "insrtgiftretailcode": return redeemGifts("Retailer", body);
            case "getmechgiftredeemdetails": return giftHistory("Miravo", f);
            case "getretailgiftredeemdetails": return giftHistory("Retailer", f);
            default: return null;
        }
    }

    // ---- start ----

    private JsonObject checkVersion(Map<String, String> f) {
        int current = data.get("currentVersion").getAsInt();
        int sent;
        try {
            sent = Integer.parseInt(get(f, "version").trim());
        } catch (NumberFormatException e) {
            return envelope("NotSuccess", new JsonPrimitive("version must be a number"));
        }
        return envelope(sent < current ? "Success" : "NotSuccess", new JsonPrimitive(String.valueOf(current)));
    }

    private JsonObject popText() {
        JsonArray texts = list("popup");
        return envelope(texts.size() > 0 ? "success" : "NotSuccess", texts.deepCopy());
    }

    // ---- registration and accounts ----

    private JsonObject masterCheck(Map<String, String> f) {
        String mobile = get(f, "MobileNo");
        String type = get(f, "UserType");
        JsonObject account = accountByMobile(mobile);
        if (account != null) {
            return envelope(type.equals(str(account, "UserType")) ? "Already Register" : "Same mobile number", null);
        }
        for (JsonElement e : list("masters")) {
            JsonObject m = e.getAsJsonObject();
            if (mobile.equals(str(m, "MobileNo")) && type.equals(str(m, "UserType"))) {
                return envelope("Success", m.deepCopy());
            }
        }
        return envelope("End User".equals(type) ? "Success" : "NotSuccess", null);
    }

    private JsonObject register(Map<String, String> f) {
        String mobile = get(f, "MobileNo");
        String type = get(f, "UserType");
        if (mobile.isEmpty() || type.isEmpty()) {
            return envelope("NotSuccess", null);
        }
        JsonObject existing = accountByMobile(mobile);
        if (existing != null) {
            return envelope(type.equals(str(existing, "UserType")) ? "Already Registered" : "Same mobile number", null);
        }
        if ("DLR".equals(type) && findUser("DLR", "", get(f, "DLR_code").trim()) == null) {
            return envelope("DLR Code Wrong", null);
        }
        JsonObject account = new JsonObject();
        account.addProperty("id", String.valueOf(nextId(list("accounts"), 100)));
        for (String key : new String[]{"DLR_code", "Name", "MobileNo", "Email", "UserType", "Address", "Designation",
                "Membership_no", "SalesOfficerCode", "EmployeeId", "IMEI_number", "ModelName", "ModelNumber"}) {
            account.addProperty(key, get(f, key));
        }
        if (str(account, "DLR_code").isEmpty()) {
            account.addProperty("DLR_code", mobile);
        }
        account.addProperty("Notification", Boolean.parseBoolean(get(f, "Notification")));
        account.addProperty("Status", "Approved");
        account.addProperty("Insertdate", LocalDateTime.now().format(STAMP));
        account.addProperty("Password", String.format("%06d", random.nextInt(1000000)));
        list("accounts").add(account);
        server.sendSms(mobile, "Dear " + str(account, "Name") + ", your " + type
                + " account is approved. Log in with your mobile number and the password "
                + str(account, "Password") + ".");
        return envelope("Success", withoutPassword(account));
    }

    private JsonObject login(Map<String, String> f) {
        JsonObject account = accountByMobile(get(f, "MobileNo"));
        if (account == null || !get(f, "UserType").equals(str(account, "UserType"))) {
            return envelope("Not Registered", null);
        }
        if (!get(f, "Password").equals(str(account, "Password"))) {
            return envelope("NotSuccess", null);
        }
        account.addProperty("LoginStatus", "LoggedIn");
        account.addProperty("Logintime", LocalDateTime.now().format(STAMP));
        if (!get(f, "IMEI_number").isEmpty()) {
            account.addProperty("IMEI_number", get(f, "IMEI_number"));
        }
        return envelope("Success", withoutPassword(account));
    }

    private JsonObject forgot(Map<String, String> f) {
        JsonObject account = accountByMobile(get(f, "MobileNo"));
        if (account == null || !get(f, "UserType").equals(str(account, "UserType"))) {
            return envelope("NotSuccess", new JsonPrimitive("This mobile number is not registered as "
                    + get(f, "UserType")));
        }
        server.sendSms(str(account, "MobileNo"), "Dear " + str(account, "Name") + ", your password is "
                + str(account, "Password") + ".");
        return envelope("Success", new JsonPrimitive("Your password has been sent to your mobile number."));
    }

    private JsonObject changePassword(Map<String, String> f) {
        JsonObject account = accountByMobile(get(f, "MobileNo"));
        String newPassword = get(f, "NewPassword");
        if (account == null || newPassword.isEmpty() || !get(f, "Password").equals(str(account, "Password"))) {
            return envelope("NotSuccess", null);
        }
        account.addProperty("Password", newPassword);
        account.addProperty("Updatedate", LocalDateTime.now().format(STAMP));
        return envelope("Success", withoutPassword(account));
    }

    private JsonObject logout(Map<String, String> f) {
        JsonObject account = accountByMobile(get(f, "MobileNo"));
        String id = get(f, "id");
        if (account == null || (!id.isEmpty() && !id.equals(str(account, "id")))) {
            return envelope("NotSuccess", null);
        }
        account.addProperty("LoginStatus", "LoggedOut");
        account.addProperty("LogOuttime", LocalDateTime.now().format(STAMP));
        return envelope("Success", withoutPassword(account));
    }

    private JsonObject smsHistory(Map<String, String> f) {
        String mobile = get(f, "MobileNo");
        if (mobile.isEmpty()) {
            return envelope("NotSuccess", null);
        }
        JsonObject log = new JsonObject();
        log.addProperty("id", nextId(list("smsLogs"), 0));
        log.add("MobileNo", mobile.matches("\\d{1,18}") ? new JsonPrimitive(Long.parseLong(mobile)) : JsonNull.INSTANCE);
        for (String key : new String[]{"Usertype", "SendFrom", "Sms", "Status", "Name"}) {
            log.addProperty(key, get(f, key));
        }
        log.addProperty("Inserttime", LocalDateTime.now().format(STAMP));
        list("smsLogs").add(log);
        return envelope("Success", log.deepCopy());
    }

    /** "<code> <name>" of every account and master record of that type. */
    private JsonObject codeList(String type) {
        JsonArray codes = new JsonArray();
        for (JsonObject u : usersOfType(type)) {
            codes.add((str(u, "DLR_code") + " " + str(u, "Name")).trim());
        }
        return envelope(codes.size() > 0 ? "Success" : "NotSuccess", codes);
    }

    /** Registered accounts, then master records not registered yet, of that type, sorted by code. */
    List<JsonObject> usersOfType(String type) {
        List<JsonObject> users = new ArrayList<>();
        List<String> codes = new ArrayList<>();
        for (String source : new String[]{"accounts", "masters"}) {
            for (JsonElement e : list(source)) {
                JsonObject u = e.getAsJsonObject();
                if (type.equals(str(u, "UserType")) && !codes.contains(str(u, "DLR_code"))) {
                    codes.add(str(u, "DLR_code"));
                    users.add(u);
                }
            }
        }
        users.sort(new java.util.Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(a, "DLR_code").compareTo(str(b, "DLR_code"));
            }
        });
        return users;
    }

    // ---- scan validation ----

    private JsonObject sentOtp(Map<String, String> f) {
        JsonObject mech = findUser(null, "", cut(get(f, "MechCode")));
        if (mech == null) {
            return envelope("InvalidCode", null);
        }
        JsonObject otp = new JsonObject();
        otp.addProperty("id", String.valueOf(nextId(list("otps"), 0)));
        otp.addProperty("MechCode", str(mech, "DLR_code"));
        otp.addProperty("Code", get(f, "Code"));
        otp.addProperty("UserType", get(f, "UserType"));
        otp.addProperty("ScanDate", LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME).substring(0, 19));
        otp.addProperty("Insertdate", LocalDateTime.now().format(STAMP));
        otp.addProperty("OTP", String.format("%04d", random.nextInt(10000)));
        otp.addProperty("ValidStatus", false);
        list("otps").add(otp);
        server.sendSms(str(mech, "MobileNo"), "Your OTP to validate a part with " + get(f, "Code") + " is "
                + str(otp, "OTP") + ".");
        JsonObject answer = new JsonObject();
        answer.add("Exist1", withoutPassword(mech));
        return envelope("Success", answer);
    }

    private JsonObject validateOtp(Map<String, String> f) {
        JsonArray otps = list("otps");
        for (int i = otps.size() - 1; i >= 0; i--) {
            JsonObject otp = otps.get(i).getAsJsonObject();
            if (str(otp, "MechCode").equals(cut(get(f, "MechCode"))) && str(otp, "Code").equals(get(f, "Code"))
                    && !otp.get("ValidStatus").getAsBoolean()) {
                if (!str(otp, "OTP").equals(get(f, "OTP"))) {
                    break;
                }
                otp.addProperty("ValidStatus", true);
                otp.addProperty("Updatedate", LocalDateTime.now().format(STAMP));
                return envelope("Success", otp.deepCopy());
            }
        }
        return envelope("InvalidCode", null);
    }

    /** SAP check of a GC code for a user: credits a genuine code not validated yet with its points. */
    private JsonObject validate(String type, Map<String, String> f) {
        JsonObject user = findUser(type, get(f, "MobileNo"), cut(get(f, "RetailerNo")));
        String gc = get(f, "GCCode").trim();
        if (user == null) {
            return envelope("NotSuccess", new JsonPrimitive("No " + type + " found for this code or mobile number."));
        }
        JsonObject code = gcCode(gc);
        if (code == null) {
            return envelope("Success", new JsonPrimitive("GC code " + gc + " is not a genuine code."));
        }
        if (code.has("ValidatedBy")) {
            return envelope("Success", new JsonPrimitive("GC code " + gc + " was already validated on "
                    + str(code, "ValidatedOn") + "."));
        }
        String now = LocalDateTime.now().format(STAMP);
        code.addProperty("ValidatedBy", str(user, "DLR_code"));
        code.addProperty("ValidatedOn", now);
        JsonObject scan = new JsonObject();
        scan.addProperty("Code", str(user, "DLR_code"));
        scan.addProperty("UserType", str(user, "UserType"));
        scan.addProperty("Material", str(code, "PartNumber"));
        scan.addProperty("UNIQUENO", gc);
        scan.addProperty("Points", code.get("Points").getAsInt());
        scan.addProperty("Date", now);
        scan.addProperty("Modeflag", "App");
        scan.addProperty("AwaitingLog", true);
        list("scans").add(scan);
        return envelope("Success", new JsonPrimitive("GC code " + gc + " is genuine: part " + str(code, "PartNumber")
                + " (" + str(code, "Description") + "). " + str(code, "Points") + " points credited to "
                + str(user, "DLR_code") + "."));
    }

    private JsonObject endUserCheck(Map<String, String> f) {
        String gc = get(f, "GCCode").trim();
        JsonObject code = gcCode(gc);
        if (code == null) {
            return envelope("NotSuccess", new JsonPrimitive("GC code " + gc + " is not a genuine code."));
        }
        return envelope("Success", new JsonPrimitive("Genuine part " + str(code, "PartNumber") + ": "
                + str(code, "Description") + "."));
    }

    private JsonObject scanSaveLog(Map<String, String> f) {
        JsonObject log = new JsonObject();
        log.addProperty("id", nextId(list("scanLogs"), 0));
        for (String key : new String[]{"SerialNumber", "Code", "JoReCode", "MobileNo", "Name", "SmsFrom", "SapSms",
                "ScannerFor"}) {
            log.addProperty(key, get(f, key));
        }
        log.addProperty("ScannerBy", get(f, "UserType"));
        log.addProperty("GenCode", get(f, "SerialNumber"));
        log.addProperty("Date", LocalDateTime.now().format(STAMP));
        JsonObject code = gcCode(get(f, "SerialNumber").trim());
        log.addProperty("PartNumber", code == null ? "" : str(code, "PartNumber"));
        log.addProperty("Points", code == null ? "0" : str(code, "Points"));
        log.addProperty("Status", code == null ? "Not genuine" : "Genuine");
        if (get(f, "SerialNumber").isEmpty()) {
            log.addProperty("SapSms", "No GC code was sent.");
            return envelope("NotSuccess", log);
        }
        list("scanLogs").add(log);
        // Only the log that follows the validation crediting a code is a success; a code that is not genuine, or
        // was credited before, is logged and answered NotSuccess with the validation's message in SapSms.
        JsonObject credit = findBy(list("scans"), "UNIQUENO", get(f, "SerialNumber").trim());
        boolean credited = credit != null && credit.remove("AwaitingLog") != null;
        return envelope(credited ? "Success" : "NotSuccess", log.deepCopy());
    }

    // ---- points and gifts ----

    private JsonObject totalPoints(String type, Map<String, String> f) {
        JsonObject user = findUser(type, get(f, "MobileNo"), cut(get(f, "RetailerNo")));
        if (user == null || scansOf(str(user, "DLR_code")).isEmpty()) {
            return envelope("NotSuccess", new JsonArray());
        }
        return envelope("Success", pointsRow(user));
    }

    private JsonObject pointDetails(String type, Map<String, String> f) {
        JsonObject user = findUser(type, get(f, "MobileNo"), cut(get(f, "RetailerNo")));
        LocalDate from = day(get(f, "FDate"));
        LocalDate to = day(get(f, "TDate"));
        JsonArray rows = new JsonArray();
        if (user != null) {
            for (JsonObject scan : scansOf(str(user, "DLR_code"))) {
                LocalDate on = LocalDate.parse(str(scan, "Date").substring(0, 10));
                if ((from == null || !on.isBefore(from)) && (to == null || !on.isAfter(to))) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"Material", "UNIQUENO", "Points", "Date", "Modeflag"}) {
                        row.addProperty(key, str(scan, key));
                    }
                    rows.add(row);
                }
            }
        }
        return envelope(rows.size() > 0 ? "Success" : "NotSuccess", rows);
    }

    private JsonObject redeemable(String type, Map<String, String> f) {
        JsonObject user = findUser(type, get(f, "MobileNo"), cut(get(f, "RetailerNo")));
        if (user == null) {
            return envelope("NotSuccess", null);
        }
        JsonArray gifts = new JsonArray();
        for (JsonElement e : list("gifts")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("Name", str(g, "Name"));
            row.addProperty("GiftCode", str(g, "GiftCode"));
            row.addProperty("Points", str(g, "Points"));
            gifts.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("Redeem", gifts);
        answer.add("RecData", pointsRow(user));
        return envelope("Success", answer);
    }

    /** JSON body {GiftCode: [{gcode}], RetailerNo, MobileNo}; redeems each gift the points still cover. */
    private JsonObject redeemGifts(String type, JsonObject request) {
        if (request == null) {
            return envelope("NotSuccess", null);
        }
        JsonObject user = findUser(type, str(request, "MobileNo"), cut(str(request, "RetailerNo")));
        JsonElement asked = request.get("GiftCode");
        if (user == null || asked == null || !asked.isJsonArray() || asked.getAsJsonArray().size() == 0) {
            return envelope("NotSuccess", null);
        }
        int balance = balance(str(user, "DLR_code"));
        JsonArray results = new JsonArray();
        for (JsonElement e : asked.getAsJsonArray()) {
            String giftCode = str(e.getAsJsonObject(), "gcode");
            JsonObject gift = findBy(list("gifts"), "GiftCode", giftCode);
            String result;
            if (gift == null) {
                result = "No such gift";
            } else if (gift.get("Points").getAsInt() > balance) {
                result = "Not enough points";
            } else {
                balance -= gift.get("Points").getAsInt();
                JsonObject redemption = new JsonObject();
                redemption.addProperty("Code", str(user, "DLR_code"));
                redemption.addProperty("UserType", str(user, "UserType"));
                redemption.addProperty("PRODUCTCODE", giftCode);
                redemption.addProperty("PRODUCTNAME", str(gift, "Name"));
                redemption.addProperty("Points", gift.get("Points").getAsInt());
                redemption.addProperty("RDATE", LocalDate.now().format(DAY));
                list("redemptions").add(redemption);
                result = "Redeemed";
            }
            JsonObject row = new JsonObject();
            row.addProperty("Code", giftCode);
            row.addProperty("Result", result);
            results.add(row);
        }
        return envelope("Success", results);
    }

    private JsonObject giftHistory(String type, Map<String, String> f) {
        JsonObject user = findUser(type, get(f, "MobileNo"), cut(get(f, "RetailerNo")));
        JsonArray rows = new JsonArray();
        if (user != null) {
            for (JsonElement e : list("redemptions")) {
                JsonObject r = e.getAsJsonObject();
                if (str(r, "Code").equals(str(user, "DLR_code"))) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"PRODUCTCODE", "Points", "PRODUCTNAME", "RDATE"}) {
                        row.addProperty(key, str(r, key));
                    }
                    rows.add(row);
                }
            }
        }
        return envelope(rows.size() > 0 ? "Success" : "NotSuccess", rows);
    }

    private JsonArray pointsRow(JsonObject user) {
        JsonObject row = new JsonObject();
        row.addProperty("Code", str(user, "DLR_code"));
        row.addProperty("Points", String.valueOf(balance(str(user, "DLR_code"))));
        JsonArray rows = new JsonArray();
        rows.add(row);
        return rows;
    }

    /** Points earned by validated scans less points redeemed. */
    private int balance(String userCode) {
        int points = 0;
        for (JsonObject scan : scansOf(userCode)) {
            points += scan.get("Points").getAsInt();
        }
        for (JsonElement e : list("redemptions")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "Code").equals(userCode)) {
                points -= r.get("Points").getAsInt();
            }
        }
        return points;
    }

    private List<JsonObject> scansOf(String userCode) {
        List<JsonObject> scans = new ArrayList<>();
        for (JsonElement e : list("scans")) {
            if (str(e.getAsJsonObject(), "Code").equals(userCode)) {
                scans.add(e.getAsJsonObject());
            }
        }
        return scans;
    }

    // ---- look-ups ----

    private JsonObject accountByMobile(String mobile) {
        return mobile.isEmpty() ? null : findBy(list("accounts"), "MobileNo", mobile);
    }

    private JsonObject gcCode(String gc) {
        return findBy(list("gcCodes"), "GCCode", gc);
    }

    /**
     * The account or master record of that type (null: any type) with that code, else with that mobile number.
     * "Stockist" stands for every type but Miravo and Retailer, as the app sends those to the LISS calls.
     */
    private JsonObject findUser(String type, String mobile, String code) {
        String key = code.isEmpty() ? "MobileNo" : "DLR_code";
        String value = code.isEmpty() ? mobile : code;
        if (value.isEmpty()) {
            return null;
        }
        for (String source : new String[]{"accounts", "masters"}) {
            for (JsonElement e : list(source)) {
                JsonObject u = e.getAsJsonObject();
                String userType = str(u, "UserType");
                boolean typeFits = type == null || type.equals(userType) || ("Stockist".equals(type)
                        && !"Miravo".equals(userType) && !"Retailer".equals(userType));
                if (typeFits && value.equals(str(u, key))) {
                    return u;
                }
            }
        }
        return null;
    }

    private static JsonObject findBy(JsonArray items, String key, String value) {
        for (JsonElement e : items) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray list(String key) {
        if (!data.has(key)) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }

    private static int nextId(JsonArray items, int floor) {
        int max = floor;
        for (JsonElement e : items) {
            max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), "id")));
        }
        return max + 1;
    }

    /** A date typed in one of the pickers' likely formats; null when empty or not a date. */
    private static LocalDate day(String text) {
        String t = text.trim().split("[ T]")[0];
        for (String pattern : DATE_INPUTS) {
            try {
                return LocalDate.parse(t, DateTimeFormatter.ofPattern(pattern));
            } catch (DateTimeParseException ignored) {
                // try the next format
            }
        }
        return null;
    }

    private static JsonObject withoutPassword(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("Password");
        return copy;
    }

    /** The code before the first space of a "CODE NAME" pick. */
    private static String cut(String code) {
        String t = code.trim();
        int space = t.indexOf(' ');
        return space < 0 ? t : t.substring(0, space);
    }

    private static String get(Map<String, String> f, String key) {
        String v = f.get(key);
        return v == null ? "" : v;
    }
}
