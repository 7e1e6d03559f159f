/*
 * Keeps a local SQLite cart and wish list of parts. The constructor creates both tables if they
 * are absent. Every later method works through the shared db field, which each openDatabase call
 * replaces. Adding a part looks it up in the cart by part number and either inserts a row or
 * overwrites its quantity, then reports the result with a toast. getCartItem turns the rows into
 * Order_Parts objects. deleteCartItems removes one part, and deleteTable drops the whole cart
 * table.
 */
package LocalDB;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.util.Log;
import android.widget.Toast;

import com.muddzdev.styleabletoastlibrary.StyleableToast;

import java.util.ArrayList;

import model.Order_Parts;
import model.PartModelClass;

import pub.devrel.easypermissions.R;

public class PartDetailsDB {
    public static final String DataBaseName = "lis";
    public static final String CART_TABLE_NAME = "CartItems";
    public static final String WISHLIST_TABLE_NAME = "WishList";
    public static final String COLUMN_SNO = "SNO";
    public static final String COLUMN_PART_NAME = "partname";
    public static final String COLUMN_PART_NUMBER = "partnumber";
    public static final String COLUMN_QUANTITY = "quantity";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_PRICE = "price";

    private static final String TAG = "PartDetailsDB";
    private static int version = 1;
    private SharedPreferences myshare;
    private SharedPreferences.Editor edit;
    private Context context;
    /**
     * getCartQuantity and getCartQuantityhome use this handle without opening it. openDatabase
     * must have run on this instance first, and closeDatabase must not have run since.
     */
    private SQLiteDatabase db;
    private DBHelper dbHelper;


    /**
     * Each table method opens the database itself, so the database is still open after
     * construction.
     */
    public PartDetailsDB(Context context){
        this.context = context;
        dbHelper = new DBHelper(context);
        onCreateCartTable();
        onCreateWishListTable();
    }
    public void openDatabase(){
        db = dbHelper.readDataBase();
    }

    public void closeDatabase(){
        if (db != null)
            db.close();
    }

    /**
     * Every column except SNO is NVARCHAR, so quantity and price are stored as text. Part number
     * has no unique constraint; only the lookup in insertPartsData keeps one row per part.
     */
    public void onCreateCartTable() {
        openDatabase();
        db.execSQL("create table if not exists " + CART_TABLE_NAME + " ( "
                + COLUMN_SNO + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT ,"+ COLUMN_PART_NAME + " NVARCHAR, "+ COLUMN_PART_NUMBER + " NVARCHAR, "+ COLUMN_QUANTITY + " NVARCHAR ,"+ COLUMN_DESCRIPTION + " NVARCHAR, "+ COLUMN_PRICE + " NVARCHAR "+" );");
        Log.d(TAG,"onCreate: ");
    }

    public void onCreateWishListTable() {
        openDatabase();
        db.execSQL("create table if not exists " + WISHLIST_TABLE_NAME + " ( "
                + COLUMN_SNO + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT ,"+ COLUMN_PART_NAME + " NVARCHAR, "+ COLUMN_PART_NUMBER + " NVARCHAR, "+ COLUMN_QUANTITY + " NVARCHAR ,"+ COLUMN_DESCRIPTION + " NVARCHAR, "+ COLUMN_PRICE + " NVARCHAR"+" );");
        Log.d(TAG,"onCreate: ");
    }

    /**
     * Drops only the cart table and leaves the wish list. Errors, such as the table already being
     * missing, are printed and swallowed. Cart methods on this instance then fail until
     * onCreateCartTable runs again.
     */
    public void deleteTable(){
        try {
            openDatabase();
            db.execSQL("drop table " + CART_TABLE_NAME);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            closeDatabase();
        }
    }

    // Returns the quantity stored in the cart for the part, or 0 if it is not in the cart
    public int getCartItems(String partNumber){
        // parseInt throws NumberFormatException to the caller if the stored quantity is not an
        // integer string; a stored "3" returns 3.
        openDatabase();
        String sql = "select " + COLUMN_QUANTITY + " from " + CART_TABLE_NAME + " where " + COLUMN_PART_NUMBER + " = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(partNumber)});
        try {
            if(cursor.moveToFirst()){
                Log.d(TAG,"getCartQuantity: "+cursor.getColumnIndex(COLUMN_QUANTITY));
                return Integer.parseInt(cursor.getString(cursor.getColumnIndex(COLUMN_QUANTITY)));
            }
            return 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * The cart key is the part number taken from pmc; partno appears only in the success message.
     * The quantity is stored as given, so adding a part already in the cart replaces its quantity
     * rather than adding to it.
     */
    public void insertPartsData(PartModelClass pmc,String partno , String quantity){
        openDatabase();
        ContentValues contentValues = new ContentValues();

        // These calls run before the try block. If the name, number or description is null,
        // toString throws NullPointerException to the caller and no toast is shown.
        String pNAME = pmc.getAppName().toString();
        String pNUMBER = pmc.getPartNo().toString();
        String PDES = pmc.getDescription().toString();
        String PRICE = pmc.getMrp();

        contentValues.put(COLUMN_PART_NUMBER , pNUMBER);
        contentValues.put(COLUMN_PART_NAME , pNAME);
        contentValues.put(COLUMN_QUANTITY , "" + quantity);
        contentValues.put(COLUMN_DESCRIPTION , PDES);
        contentValues.put(COLUMN_PRICE , PRICE);
        // SQLiteDatabase.insert returns -1 on failure, so any other value means the row was added.
        long invalue = -1;
        try{
            // getCartItems reopens the database, which replaces db before the insert below uses
            // it.
            if(getCartItems(pNUMBER) == 0) {
                long in = db.insert(CART_TABLE_NAME, null, contentValues);
                if(in != invalue) {
                    StyleableToast toast = new StyleableToast(context, partno + " is added to Cart", Toast.LENGTH_SHORT);
                    toast.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                    toast.setTextColor(Color.WHITE);
                    toast.setMaxAlpha();
                    toast.show();

                }else {
                    StyleableToast toast = new StyleableToast(context, "Please try again", Toast.LENGTH_SHORT);
                    toast.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                    toast.setTextColor(Color.WHITE);
                    toast.setMaxAlpha();
                    toast.show();
                }
               }
            else{
                updateCartQuantity(pNUMBER , quantity);
            }
            Log.d(TAG,"insertPartsData: ");
        }catch (Exception e){
            e.printStackTrace();
            StyleableToast toast = new StyleableToast(context, "Please try again", Toast.LENGTH_SHORT);
            toast.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            toast.setTextColor(Color.WHITE);
            toast.setMaxAlpha();
            toast.show();
        }
    }

    /**
     * Overwrites the quantity on every row with this part number. update returns the number of
     * rows changed, for example 1 for a part in the cart.
     */
    public void updateCartQuantity(String pnumber , String quantity){
        openDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_QUANTITY , quantity);
        int k = db.update(CART_TABLE_NAME , values , COLUMN_PART_NUMBER + " = ?", new String[]{String.valueOf(pnumber)});
        Log.d(TAG,"updateCartQuantity: in k Value "+k);
        if(k <= -1){
            StyleableToast toast = new StyleableToast(context, "Please try again", Toast.LENGTH_SHORT);
            toast.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            toast.setTextColor(Color.WHITE);
            toast.setMaxAlpha();
            toast.show();
        }else {
            StyleableToast toast = new StyleableToast(context, pnumber + "'s quantity is changed", Toast.LENGTH_SHORT);
            toast.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            toast.setTextColor(Color.WHITE);
            toast.setMaxAlpha();
            toast.show();
        }
    }

    /**
     * Returns the quantity as stored text. For a part not in the cart it returns an empty string,
     * whereas getCartItems returns 0.
     */
    public String getCartQuantity(String pnumber) {
        String sql = "Select " + COLUMN_QUANTITY + " from " + CART_TABLE_NAME + " where " + COLUMN_PART_NUMBER + " = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(pnumber)});
        try {
            if (cursor.moveToFirst())
            {
                return cursor.getString(cursor.getColumnIndex(COLUMN_QUANTITY));
            }
            return "";
        } finally {
            cursor.close();
        }
    }
    public String getCartQuantityhome() {
        // The query string is "Select Count (*)partnumber", which names the count column
        // partnumber so the lookup below can read it. COUNT always yields one row, so an empty
        // cart gives "0".
        String sql = "Select Count "+"("+ "*" +")" +COLUMN_PART_NUMBER + " from " + CART_TABLE_NAME ;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst())
        {
            return cursor.getString(cursor.getColumnIndex(COLUMN_PART_NUMBER));
        }
        return "";
    }

    /**
     * Reads every cart row; an empty table gives an empty list.
     */
    public ArrayList<Order_Parts> getCartItem(){
        openDatabase();
        ArrayList<Order_Parts> arrayList = new ArrayList<>();
        String sql = "select * from " + CART_TABLE_NAME;
        Cursor cursor = db.rawQuery(sql, null);
        if(cursor.moveToFirst()){
            do{
                Order_Parts pmc = new Order_Parts();
                String partNo = cursor.getString(cursor.getColumnIndex(COLUMN_PART_NUMBER));
                String PartDescription = cursor.getString(cursor.getColumnIndex(COLUMN_DESCRIPTION));
                String PartName = cursor.getString(cursor.getColumnIndex(COLUMN_PART_NAME));
                String PartPrice = cursor.getString(cursor.getColumnIndex(COLUMN_PRICE));
                String PartQuantity = cursor.getString(cursor.getColumnIndex(COLUMN_QUANTITY));
                pmc.setPartNumber(partNo);
                pmc.setPartDescription(PartDescription);
                pmc.setPartName(PartName);
                pmc.setPartPrice(PartPrice);
                pmc.setPartQuantity(PartQuantity);
                // The cart table stores neither the delivery status nor the active flag, so every
                // item is set to Pending and Y here.
                pmc.setDeliveryStatus("Pending");
                pmc.setActive("Y");
                arrayList.add(pmc);

            }while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Returns true whenever the statement runs, even if no row matched, and false only if it
     * throws. The shared handle is closed on success.
     */
    public boolean deleteCartItems(String partno){
        try {
            openDatabase();
            String sql = "delete from " + CART_TABLE_NAME + " where " + COLUMN_PART_NUMBER + " = ?";
            db.execSQL(sql, new Object[]{String.valueOf(partno)});
            closeDatabase();
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

}
