/*
 * Declares the Retrofit endpoints the app calls; each method maps a relative path to an HTTP
 * request and returns an unexecuted Call whose response the configured converter parses into the
 * named model. GET methods send no input. The @FormUrlEncoded POSTs send their arguments as form
 * fields, one multipart POST uploads a file, and SaveOrders sends a whole object as the body. Some
 * paths are declared more than once, with different field names or response types.
 */
package ApiInterface;

import api.models.getpreviousorder.GetPreviousAddress;
import api.models.overallsearch.OverallSearchResult;

import model.AppPart;
import model.FullUnitNoList;
import model.FullUnitSearch;
import model.GetUserDetails.GetUserDetails;
import model.ModelList;
import model.OECustomers;
import model.PartNoList;
import model.PartNoSearch;
import model.PartSearch.ChildParts;
import model.PartSearch.PartSearch;
import model.PartSearch.ServiceParts;
import model.PlaceOrder;
import model.ProductSearch;
import model.RatingList;
import model.SearchFullUnit;
import model.TypeList;
import model.Universal.UniversalList;
import model.VoltageList;
import model.brandproductlist.GetBrandWiseProduct;
import model.feedback.FeedBack;
import model.getbrand.GetBrandList;
import model.getbranddetails.BrandDetails;
import model.orderhistory.CompletedOrders;
import model.orderhistory.PendingCompletedOrders;
import model.orderhistory.PendingOrders;
import model.ordermodel.OrderModel;
import model.partnumberforbrand.PartNumberBrandWise;
import model.productsearch.ProductType;
import model.productsearch.ProductView;
import model.segment.SegmentSearch;
import model.uploadimage.UploadImage;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit builds the implementation of this interface at runtime, and the paths are resolved
 * against the base URL of the Retrofit instance that creates it.
 */
public interface CategoryAPI {


    @GET("Brandlist")
    Call<GetBrandList> brandlist();

    @GET("Partnolist")
    Call<PartNoList> partNumberlist();

    /**
     * Hits a different path from partNumberlist but parses the result into the same PartNoList
     * model, so both responses must have that shape.
     */
    @GET("Partnoorderlist")
    Call<PartNoList> childServiceList();


    @GET("FullUnitPartnolist")
    Call<FullUnitNoList> fullUnitList();


    @GET("Univercellist1")
    Call<UniversalList> universalList();

    @GET("Prodlist1")
    Call<ProductView> partList();

    @GET("segmentSearch")
    Call<SegmentSearch> segmentList();

    /**
     * The server reads the annotation values as its keys, so the Java parameter names can change
     * freely but the quoted field names cannot.
     */
    @FormUrlEncoded
    @POST("NameOfproduct1")
    Call<PartNumberBrandWise> partnumberbranwise(@Field("Productname") String productName );

    @FormUrlEncoded
    @POST("getbrandwiseproduct")
    Call<GetBrandWiseProduct> brandwiseproduct(@Field("BRAND") String brandname );


    /**
     * The caller builds the MultipartBody.Part, including its form name, file name and media type,
     * so none of these are fixed here.
     */
    @Multipart
    @POST("PostUserImage")
    Call<UploadImage> uploadimage(@Part MultipartBody.Part file);

    /**
     * Parameter order decides which string goes under which key: the fourth argument is sent as
     * ComplaintType and the sixth as Feedback. The image goes as a plain string field, not as a
     * multipart part.
     */
    @FormUrlEncoded
    @POST("FeedbackForm")
    Call<FeedBack> feedback(@Field("Name") String uname, @Field("MobileNo") String mobno, @Field("Emailid") String email, @Field("ComplaintType") String remark, @Field("UserType") String LoginType, @Field("Feedback") String desc, @Field("Image") String filestring);

    /**
     * Shares the FullunitPartsearch path with searchFullUnit; the two differ only in the model the
     * response is parsed into.
     */
    @FormUrlEncoded
    @POST("FullunitPartsearch")
    Call<FullUnitSearch> fullUnitSearch(@Field("PartNumber") String partNo );


    @FormUrlEncoded
    @POST("Partsearch")
    Call<PartNoSearch> partNoSearch(@Field("PartNumber") String partNo);

    @FormUrlEncoded
    @POST("overallsearch1")
    Call<OverallSearchResult> getoverall(@Field("search") String partNo);


    @FormUrlEncoded
    @POST("Productwisetypevolt")
    Call<ProductType> productType(@Field("Productname") String productname);

    @FormUrlEncoded
    @POST("Model")
    Call<ModelList> modelList(@Field("segment") String segment , @Field("make") String make);

    @FormUrlEncoded
    @POST("PartOutput")
    Call<RatingList> ratingList(@Field("Productname") String productname , @Field("Part_Volt") String voltage);

    @FormUrlEncoded
    @POST("Partlist")
    Call<AppPart> appPartList(@Field("segment") String segment , @Field("make") String make,@Field("model") String model );

    @FormUrlEncoded
    @POST("Productsearch")
    Call<ProductSearch> productSearch(@Field("Productname") String productName , @Field("Part_Outputrng") String partOutput ,@Field("Pro_type") String proType,@Field("Part_Volt") String voltage );

    @FormUrlEncoded
    @POST("ProductsearchNew")
    Call<ProductSearch> productSearchNew(@Field("Productname") String productName );

    @FormUrlEncoded
    @POST("PartType")
    Call<TypeList> typeList(@Field("Productname") String productname);


    @FormUrlEncoded
    @POST("PartVolt")
    Call<VoltageList> voltageList(@Field("Productname") String productname);


    /**
     * The converter serializes the OrderModel as the request body instead of as form fields.
     */
    @POST("SaveOrders")
    Call<PlaceOrder> placeOrder(@Body OrderModel orderModel);

    /**
     * The long is sent as its decimal text, so an order number of 1234 becomes OrderNumber=1234.
     */
    @FormUrlEncoded
    @POST("orderdetailshistory")
    Call<PendingCompletedOrders> viewMore(@Field("OrderNumber") long orderid);

    /**
     * searchpending here and searchprocessed below are each declared twice. The NonLM variants
     * send Dlr_Code and UserType, and the LM variants send DistributorCode and
     * DistributoruserType.
     */
    @FormUrlEncoded
    @POST("searchpending")
    Call<PendingOrders> searchPendingNonLMUser(@Field("Dlr_Code") String dlr_code, @Field("UserType") String usertype);

    @FormUrlEncoded
    @POST("searchpending")
    Call<PendingOrders> searchPendingLMUSer(@Field("DistributorCode") String dstrCode, @Field("DistributoruserType") String dstrType);

    @FormUrlEncoded
    @POST("searchprocessed")
    Call<CompletedOrders> searchCompletedNonLMUser(@Field("Dlr_Code") String dlr_code, @Field("UserType") String usertype);

    @FormUrlEncoded
    @POST("searchprocessed")
    Call<CompletedOrders> searchCompletedLMUSer(@Field("DistributorCode") String dstrCode, @Field("DistributoruserType") String dstrType);


    @FormUrlEncoded
    @POST("FullunitPartsearch")
    Call<SearchFullUnit> searchFullUnit(@Field("PartNumber") String partNo);

    /**
     * NewPartsearch is declared three times, so the same response can be parsed as PartSearch,
     * ChildParts or ServiceParts, depending on the method called.
     */
    @FormUrlEncoded
    @POST("NewPartsearch")
    Call<PartSearch> newPartSearch(@Field("PartNumber") String partNo);

    @FormUrlEncoded
    @POST("NewPartsearch")
    Call<ChildParts> newChildPartSearch(@Field("PartNumber") String partNo);

    @FormUrlEncoded
    @POST("NewPartsearch")
    Call<ServiceParts> newServicePartSearch(@Field("PartNumber") String partNo);

    @FormUrlEncoded
    @POST("autocodeorder")
    Call<GetUserDetails> getUserDetails(@Field("UserType") String usertype);

    @FormUrlEncoded
    @POST("GetBrandlist")
    Call<BrandDetails> brandname(@Field("BRAND") String brand);

    @FormUrlEncoded
    @POST("Addresslist")
    Call<GetPreviousAddress> getaddress(@Field("Code") String code,@Field("UserType") String usertype);

    @FormUrlEncoded
    @POST("OEcustomers")
    Call<OECustomers> oeCustomerList(@Field("Segmentss") String segments);


}
