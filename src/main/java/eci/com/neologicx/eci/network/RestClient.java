package eci.com.neologicx.eci.network;

import eci.com.neologicx.eci.BuildConfig;
import eci.com.neologicx.eci.models.ACDistListResponseModel;
import eci.com.neologicx.eci.models.AcListResponseModel;
import eci.com.neologicx.eci.models.AppListResponse;
import eci.com.neologicx.eci.models.AppListResultWithKeyword;
import eci.com.neologicx.eci.models.AssemblyResponseModel;
import eci.com.neologicx.eci.models.BasicRequest;
import eci.com.neologicx.eci.models.CandidateAffidavitResponse;
import eci.com.neologicx.eci.models.CandidateListResponse;
import eci.com.neologicx.eci.models.CandidateResponeModel;
import eci.com.neologicx.eci.models.CategoryResponse;
import eci.com.neologicx.eci.models.DistrictResponseModel;
import eci.com.neologicx.eci.models.EciStateModel;
import eci.com.neologicx.eci.models.ElectionListModel;
import eci.com.neologicx.eci.models.GetAppRequestModel;
import eci.com.neologicx.eci.models.GetAppWithKeywordRequest;
import eci.com.neologicx.eci.models.GetKeywordResult;
import eci.com.neologicx.eci.models.KeywordRequest;
import eci.com.neologicx.eci.models.OfficialResponseModel;
import eci.com.neologicx.eci.models.PartResponseModel;
import eci.com.neologicx.eci.models.PcListResponseModel;
import eci.com.neologicx.eci.models.SendErrorRequest;
import eci.com.neologicx.eci.models.StateListResponse;
import eci.com.neologicx.eci.models.SymbolResponseModel;
import eci.com.neologicx.eci.models.TrendResultCandidateModel;
import eci.com.neologicx.eci.models.TrendWinnerCurrentModel;
import eci.com.neologicx.eci.models.VoterSlipResponse;
import eci.com.neologicx.eci.models.WhatNewRequestModel;
import eci.com.neologicx.eci.models.WhatsNewResponse;
import eci.com.neologicx.eci.models.WinnerPartyResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class RestClient {
    private static final String eciURL = "http://203.0.113.20/MobileAppService/";
    private static final String eciURLTest = "http://203.0.113.20/WebApi/Service.svc/";
    private static final String newURL = "http://203.0.113.30/WebApi/Service.svc/";
    private static final String appSuiteURL = "http://203.0.113.10/APP_suiT/";
    private static final String betaNew = "http://appservice.example/AppSuiteService.svc/";
    private static final String voterSlipURL = "https://electoralsearch.in/VoterSearch/service/";
    private static GitApiInterface gitApiInterface;
    private static GitApiInterface getApiInterface;
    private static GitApiInterface postApiInterface;
    public static String errorURL = "http://crashreports.example/client/reports/";
    /**
     * With the system property eci.services set to a scheme and host (e.g. http://127.0.0.1:8080),
     * a base URL keeps its path on that host; unset, it stays as written.
     */
    private static String base(String url) {
        String host = System.getProperty("eci.services");
        return host == null ? url : host + url.substring(url.indexOf('/', url.indexOf("//") + 2));
    }
    public static GitApiInterface getClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder okClient =new OkHttpClient.Builder();
        okClient.connectTimeout(60, TimeUnit.SECONDS);
        okClient.readTimeout(60,TimeUnit.SECONDS);

        okClient.addInterceptor(logging);
        okClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder();
                Request request = requestBuilder .build();
                return chain.proceed(request);
            }
        });

        Retrofit client = new Retrofit.Builder()
                .baseUrl(base(betaNew))
                .client(okClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        gitApiInterface = client.create(GitApiInterface.class);
        return gitApiInterface;
    }
    public static GitApiInterface getEciClient() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

          logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder okClient =new OkHttpClient.Builder();
        okClient.connectTimeout(120, TimeUnit.SECONDS);
        okClient.readTimeout(120,TimeUnit.SECONDS);

        okClient.addInterceptor(logging);
        okClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder();
                Request request = requestBuilder .build();
                return chain.proceed(request);
            }
        });

        Retrofit client = new Retrofit.Builder()
                .baseUrl(base(eciURLTest))
                .client(okClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        getApiInterface = client.create(GitApiInterface.class);
        return getApiInterface;
    }

    public static GitApiInterface getNewEciClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

           logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder okClient =new OkHttpClient.Builder();
        okClient.connectTimeout(60, TimeUnit.SECONDS);
        okClient.readTimeout(60,TimeUnit.SECONDS);

        okClient.addInterceptor(logging);
        okClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder();
                Request request = requestBuilder .build();
                return chain.proceed(request);
            }
        });

        Retrofit client = new Retrofit.Builder()
                .baseUrl(base(newURL))
                .client(okClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        getApiInterface = client.create(GitApiInterface.class);
        return getApiInterface;
    }
    public static GitApiInterface getEciAppSuiteClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder okClient =new OkHttpClient.Builder();
        okClient.connectTimeout(60, TimeUnit.SECONDS);
        okClient.readTimeout(60,TimeUnit.SECONDS);

        okClient.addInterceptor(logging);
        okClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder();
                Request request = requestBuilder .build();
                return chain.proceed(request);
            }
        });

        Retrofit client = new Retrofit.Builder()
                .baseUrl(base(appSuiteURL))
                .client(okClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        getApiInterface = client.create(GitApiInterface.class);
        return getApiInterface;
    }
    public static GitApiInterface getEciClientTest() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder okClient =new OkHttpClient.Builder();
        okClient.connectTimeout(60, TimeUnit.SECONDS);
        okClient.readTimeout(60,TimeUnit.SECONDS);

        okClient.addInterceptor(logging);
        okClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder();
                Request request = requestBuilder .build();
                return chain.proceed(request);
            }
        });

        Retrofit client = new Retrofit.Builder()
                .baseUrl(base(eciURLTest))
                .client(okClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        gitApiInterface = client.create(GitApiInterface.class);
        return gitApiInterface;
    }
    public static GitApiInterface getVoterSlipClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        // The search's URL and reply carry the pass key and the voter's details: logged in debug builds only.
        logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder okClient =new OkHttpClient.Builder();
        okClient.connectTimeout(60, TimeUnit.SECONDS);
        okClient.readTimeout(60,TimeUnit.SECONDS);

        okClient.addInterceptor(logging);
        okClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder();
                Request request = requestBuilder .build();
                return chain.proceed(request);
            }
        });

        Retrofit client = new Retrofit.Builder()
                .baseUrl(base(voterSlipURL))
                .client(okClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        gitApiInterface = client.create(GitApiInterface.class);
        return gitApiInterface;
    }

    /**
     * Client for posting crash reports; created once and reused.
     */
    public static GitApiInterface getErrorPostClient() {
        if (postApiInterface == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient.Builder okClient =new OkHttpClient.Builder();
            okClient.addInterceptor(logging);
            okClient.connectTimeout(60, TimeUnit.SECONDS);
            okClient.readTimeout(60,TimeUnit.SECONDS);

            okClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Response response = chain.proceed(chain.request());
                    return response;
                }
            });

            Retrofit client = new Retrofit.Builder()
                    .baseUrl(base(errorURL))
                    .client(okClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();


            postApiInterface = client.create(GitApiInterface.class);
        }
        return postApiInterface;
    }

    public  interface  GitApiInterface {



        @GET("getTurnout/st_code/{state_code}/ac_no/{act_no}")
        Call<ResponseBody> getVoterturnout(@Path("state_code") String state_code, @Path("act_no") String act_no);

        @GET("search")
        Call<VoterSlipResponse> getVoterSlip(@Query("epic_no") String epicNo, @Query("search_type") String searchtype,
                                             @Query("c_id") String ciId, @Query("pass_key") String passKey);

        /**
         * App suite API
         */
        @POST("GetApps")
        Call<AppListResponse> getApps(@Body GetAppRequestModel request);

        @POST("GetAppsWithKeyword")
        Call<AppListResultWithKeyword> getAppsWithKeyword(@Body GetAppWithKeywordRequest request);

        @POST("GetCategories")
        Call<CategoryResponse> getCategory(@Body BasicRequest request);

        @POST("GetStates")
        Call<StateListResponse> getStates(@Body BasicRequest request);

        @POST("GetWhatsNews")
        Call<WhatsNewResponse> getWhatNew(@Body WhatNewRequestModel request);

        @POST("GetKeywords")
        Call<GetKeywordResult> getKeywords(@Body KeywordRequest request);

        @POST("crash.php")
        Call<ResponseBody> sendError(@Body SendErrorRequest request);

        /**
         * This is the Api Services for fetching the symbol list
         *
         * @return ArrayList of SymbolResponseModel objects
         */
        @GET("GetFreeSymbolList")
        Call<ArrayList<SymbolResponseModel>> getSymbolList();

        /**
         * This is the Api Services for fetching the state list
         *
         * @return ArrayList of ECi state Models object
         */
        @GET("GetStateList")
        Call<ArrayList<EciStateModel>> getStateList();

        /**
         * This is the Api Services for fetching the state list for the current election
         *
         * @return ArrayList of ECi state Models object
         */
        @GET("GetStateList")
        Call<ArrayList<EciStateModel>> getCurrentStateList();

        /**
         * This is the Api Services for fetching the Election list for given type of election constituancy
         *
         * @param stCode  for given state code.
         * @param consttype type of constituancy
         * @return Arraylist of Election List Model Objects
         */
        @GET("GetElectionList")
        Call<ArrayList<ElectionListModel>> GetElectionList(@Query("st_code") String stCode,
                                                           @Query("consttype") String consttype);

        /**
         * This is the Api Services for fetching the AC list for a given state and electionId
         */
        @GET("GetACList")
        Call<ArrayList<AcListResponseModel>> getAcList(@Query("st_code") String stCode,
                                                       @Query("electionId") String electionId);

        /**
         * This is the Api Services for fetching the PC list for a given state and electionId
         */
        @GET("GetPCList")
        Call<ArrayList<PcListResponseModel>> getPcList(@Query("st_code") String stCode,
                                                       @Query("electionId") String electionId);

        /**
         * This is the Api Services for fetching the List of candidate in a PC
         */
        @GET("GetCandidatelistPC")
        Call<ArrayList<CandidateListResponse>> GetCandidatelistPC(@Query("st_code") String stCode,
                                                                  @Query("electionId") String electionId, @Query("pc_no") int pcNumber);

        /**
         * This is the Api Services for fetching the List of candidate in an AC
         */
        @GET("GetCandidatelistAC")
        Call<ArrayList<CandidateListResponse>> GetCandidatelistAC(@Query("st_code") String stCode,
                                                                  @Query("electionId") String electionId, @Query("ac_no") int acno);

        /**
         * This is the Api Services for fetching the List of Affidavit for a given Candidate in a PC
         */
        @GET("GetAffidavitListPc")
        Call<ArrayList<CandidateAffidavitResponse>> GetAffidavitListPc(@Query("st_code") String stCode,
                                                                       @Query("electionId") String electionId, @Query("pc_no") int pc_no,
                                                                       @Query("cand_sl_no") int cand_sl_no);

        /**
         * This is the Api Services for fetching the List of Affidavit for a given Candidate in an AC
         */
        @GET("GetAffidavitListAc")
        Call<ArrayList<CandidateAffidavitResponse>> GetAffidavitListAc(@Query("st_code") String stCode,
                                                                       @Query("electionId") String electionId, @Query("ac_no") int ac_no,
                                                                       @Query("cand_sl_no") int cand_sl_no);

        /**
         * This is the Api Services for fetching the List of Affidavit for a given Candidate in the current election
         */
        @GET("GetAffidavitListCurrentElection")
        Call<ArrayList<CandidateAffidavitResponse>> GetAffidavitListCurrentElection(@Query("st_code") String stCode,
                                                                                    @Query("ac_no") int ac_no,
                                                                                    @Query("cand_sl_no") int cand_sl_no);

        /**
         * This api services will give the list of districts in a state
         */
        @GET("DistrictList/{st_code}")
        Call<ArrayList<DistrictResponseModel>> getDistrictList(@Path("st_code") String stCode);


        /**
         * This api services will give the list of AC in state stCode and District number districtNo
         */
        @GET("state/{st_code}/Dist/{district_no}")
        Call<ArrayList<AssemblyResponseModel>> getAssemblyList(@Path("st_code") String stCode,
                                                               @Path("district_no") String districtNo );


        /**
         * This api services will give the list of parts in an AC
         */

        @GET("state/{st_code}/AC_NO/{ac_no}")
        Call<ArrayList<PartResponseModel>> getPartList(@Path("st_code") String stCode,
                                                       @Path("ac_no") String acno);


        /**
         * This api services will give the list of SP officials in a district
         */

        @GET("SP/{st_code}/Dist/{dist_no}")
        Call<ArrayList<OfficialResponseModel>> getSpList(@Path("st_code") String stCode,
                                                       @Path("dist_no") String dist_no);



        /**
         * This api services will give the list of CEO officials in a state
         */

        @GET("CEO/{st_code}")
        Call<ArrayList<OfficialResponseModel>> getCeoList(@Path("st_code") String stCode);

        /**
         * This api services will give the list of DEO officials in a district
         */

        @GET("DEO/{st_code}/Dist/{dist_no}")
        Call<ArrayList<OfficialResponseModel>> getDeoList(@Path("st_code") String stCode,
                                                          @Path("dist_no") String dist_no);

        /**
         * This api services will give the list of DCRO officials in a district
         */

        @GET("DCRO/{st_code}/Dist/{dist_no}")
        Call<ArrayList<OfficialResponseModel>> getDcroList(@Path("st_code") String stCode,
                                                          @Path("dist_no") String dist_no);


        /**
         * This api services will give the list of RO officials in an AC
         */

        @GET("ROAC/{st_code}/AC_NO/{ac_no}")
        Call<ArrayList<OfficialResponseModel>> getRoacList(@Path("st_code") String stCode,
                                                           @Path("ac_no") String ac_no);

        /**
         * This api services will give the list of AC in a district
         */

        @GET("GetACDistList")
        Call<ArrayList<ACDistListResponseModel>> GetACDistList(@Query("st_code") String stCode,
                                                           @Query("DIST_NO") String distNo);

        @GET("GetPCListCurrentElection")
        Call<ArrayList<PcListResponseModel>> GetPCListCurrentElection(@Query("st_code") String stCode);

        /**
         * This api services will give the list of candidates in an AC for the current election
         */
        @GET("GetCandidatelistACCurrentElection")
        Call<ArrayList<CandidateResponeModel>> GetCandidatelistACCurrentElection(@Query("st_code") String
                                                                                         stCodes,
                                                                                 @Query("ac_no") int acno);

        @GET("GetACListCurrentElection")
        Call<ArrayList<AcListResponseModel>> GetACListCurrentElection(@Query("st_code") String
                                                                        stCodes);

        /**
         * This api services will give the candidate wise trends in a PC
         */
        @GET("GetPCtrendsresultCandidatewise")
        Call<ArrayList<TrendResultCandidateModel>> GetPCtrendsresultCandidatewise(@Query("st_code") String
                                                                                          stCodes,
                                                                                  @Query("pc_no") int pc_no);

        /**
         * This api services will give the candidate wise trends in an AC
         */
        @GET("GetACtrendsresultCandidatewise")
        Call<ArrayList<TrendResultCandidateModel>> GetACtrendsresultCandidatewise(@Query("st_code") String
                                                                                          stCodes,
                                                                                  @Query("ac_no") int ac_no);

        /**
         * This api services will give the winner and runner-up trends in a PC
         */
        @GET("GetPCtrendsresultWinnerRunnerup")
        Call<ArrayList<TrendWinnerCurrentModel>> GetPCtrendsresultWinnerRunnerup(@Query("st_code") String
                                                                                         stCodes,
                                                                                 @Query("pc_no") int pc_no);

        /**
         * This api services will give the winner and runner-up trends in an AC
         */
        @GET("GetACtrendsresultWinnerRunnerup")
        Call<ArrayList<TrendWinnerCurrentModel>> GetACtrendsresultWinnerRunnerup(@Query("st_code") String
                                                                                         stCodes,
                                                                                 @Query("ac_no") int ac_no);

        /**
         * This api services will give the list of candidates in an AC for the current election
         */
        @GET("GetCandidatelistACCurrentElection")
        Call<ArrayList<CandidateResponeModel>> getCandidateListAcCurrentElection(@Query("st_code")
                                                                                         String stCodes,
                                                                                 @Query("ac_no") String
                                                                                         acNo);
        /**
         * This api services will give the list of
         * Rejected Candidate in AC ;
         */
        @GET("GetRejectedCandlistCurrentElection")
        Call<ArrayList<CandidateResponeModel>> GetRejectedCandlistCurrentElection(@Query("st_code")
                                                                                      String stCodes,
                                                                                  @Query("ac_no") String
                                                                                          acNo);

        /**
         * This api services will give the list of
         * winner and runner-up in AC ;
         */
        @GET("GetWinnerRunnerupListAc")
        Call<ArrayList<WinnerPartyResponse>> GetWinnerRunnerupListAc(@Query("st_code")
                                                                                      String stCodes,
                                                                     @Query("electionId") String electionId,
                                                                  @Query("ac_no") int acNo);

        /**
         * This api services will give the list of
         * winner and runner-up in PC ;
         */
        @GET("GetWinnerRunnerupListPc")
        Call<ArrayList<WinnerPartyResponse>> GetWinnerRunnerupListPc(@Query("st_code")
                                                                           String stCodes, @Query("electionId") String electionId,
                                                                     @Query("pc_no") int pc_no);
    }
}
