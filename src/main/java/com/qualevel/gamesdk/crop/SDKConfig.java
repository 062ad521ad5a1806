/*
 * Holds the game's identifying codes and the keys and ids for the services named in each field.
 * All of them are public static final String literals, so the compiler inlines them into the
 * classes that read them. Changing a value means recompiling those classes.
 */
package com.qualevel.gamesdk.crop;

public class SDKConfig {
    public static final String PLATFORMID = "3";
    
    public static final String PRODUCTID = "5";
    
    public static final String GAMECODE = "hyzz";
    
    public static final String LOCATION="turkey";
    
    public static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";
    
    
    public static final String SECRETKEY = "YOUR_SECRET_KEY";
	
	public static final String PTCODE="37games";
	
	public static final String PASSPORTKEY="YOUR_PASSPORT_KEY";
	

	public static final String ADWORDS_APP_ID="YOUR_ADWORDS_APP_ID";
		
	public static final String ADWORDS_PURCHASE_LABEL="YOUR_ADWORDS_PURCHASE_LABEL";
	
    public static final String ADWORDS_APP_INSTALL_LABEL = "YOUR_ADWORDS_APP_INSTALL_LABEL";
    
    /**
     * Kept as a String like every other field here; a caller that needs a number must parse it.
     */
    public static final String ADWORDS_APP_INSTALL_VALUE = "1.00";

    public static final String CHARTBOOST_APP_ID = "YOUR_CHARTBOOST_APP_ID";
	
    public static final String CHARTBOOST_APP_SIGNATURE = "YOUR_CHARTBOOST_APP_SIGNATURE";
    
    public static final String APPFLYER_KEY = "YOUR_APPSFLYER_KEY";  
    
	public static final String GA_USER_ID = "YOUR_GA_TRACKING_ID";
	
	public static final String GOOGLE_API_KEY = "YOUR_GOOGLE_PLAY_LICENSE_KEY";

    public static final String INMOBI_APP_ID = "YOUR_INMOBI_APP_ID";
}
