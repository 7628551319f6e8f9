package com.lorleza.wifiguard.api2;

import com.lorleza.wifiguard.cmdws.CommandStringDecoder;
import com.lorleza.wifiguard.util.StringDecoder;

/**
 * Request URLs are built once, when the class is initialised, by joining a decoded base to a path.
 */
public final class ApiUrls {

	public static final String[] hosts = {"mail.163.com"};

	public static final byte[] hostBytes = {-74, -72, -70, -99, 50, -72, -97, -68, 53, -106, 30, 63, 58, -67, -68, -74, -73
		, 63, 63, 27, -104, 61, 48, 21, 116};
	public static final byte[] baseHostBytes = {-74, -72, -70, -99, 50, -72, -73, 60, -68, -73, 55, -70, 58, -73, 55, 60, 63, 52
		, 55, 60, -66, 53, 21, 50, -69, 80};
	public static final byte[] shopBaseBytes = {-74, -72, -70, -99, 50, -72, -108, -70, 22, 30, 63, 58, -67, -68, -74, -73
		, 63, 63, 27, -104, 61, 48, 21, 116};
	public static final byte[] userBaseBytes = {-74, -72, -70, 57, 28, 50, -72, -97, -71, -72, -66, -75, 53, -75, -107, 30
		, 63, 58, -67, -68, -74, -73, 63, 63, 27, -104, 61, 48, 21, 116};
	
	/**
	 * Static fields initialise in the order they are written. Each base must stay above the URLs
	 * that use it, otherwise those URLs are built from null.
	 */
	public static final String userBaseUrl = CommandStringDecoder.decode(userBaseBytes);
	/**
	 * Paths have no leading slash, so the decoded base has to supply the separator.
	 */
	public static final String registerUrl = userBaseUrl + "user/register";
	public static final String loginUrl = userBaseUrl + "user/login";
	public static final String bindUrl = userBaseUrl + "user/bind";
	public static final String resetPasswdUrl = userBaseUrl + "user/resetPasswd";
	public static final String verifyPasswdUrl = userBaseUrl + "user/verifyPasswd";
	
	/**
	 * Shop, ap, app, group, index and the remaining user endpoints all share this second base,
	 * which is decoded by CommandStringDecoder.
	 */
	public static final String shopBaseUrl = CommandStringDecoder.decode(shopBaseBytes);
	public static final String shopCategoryUrl = shopBaseUrl + "shop/category";
	public static final String shopOwnershipUrl = shopBaseUrl + "shop/ownership";
	public static final String redirectUrl = shopBaseUrl + "user/redirect";
	public static final String shopAddUrl = shopBaseUrl + "shop/add";
	public static final String shopModifyUrl =  shopBaseUrl + "shop/modify";
	public static final String shopDelUrl = shopBaseUrl + "shop/del";
    public static final String shopGroupOwnershipUrl = shopBaseUrl + "shop/groupOwnership";
    public static final String shopCreateTokenUrl = shopBaseUrl + "shop/createToken";
    
	public static final String apCheckApUrl = shopBaseUrl + "ap/checkAp";
	public static final String apCheckApByShopUrl = shopBaseUrl + "ap/checkApByShop";
	public static final String apUnbindUrl = shopBaseUrl + "ap/unbind";
	public static final String apAddUrl = shopBaseUrl + "ap/add";
	public static final String apDelUrl = shopBaseUrl + "ap/del";
	public static final String apModifyApPlaceUrl = shopBaseUrl + "ap/modifyApPlace";
	
	public static final String appCheckUpdateUrl = shopBaseUrl + "app/checkUpdate";

	public static final String groupListUrl = shopBaseUrl + "group/list";
	public static final String groupGetUrl = shopBaseUrl + "group/get";

	public static final String shopListUrl = shopBaseUrl + "shop/list";
	public static final String groupModifyUrl = shopBaseUrl + "group/modify";
	public static final String groupAddUrl = shopBaseUrl + "group/add";
	public static final String groupGetSubUrl = shopBaseUrl + "group/getSub";
	public static final String apModifyUrl = shopBaseUrl + "ap/modify";
	
	public static final String userModifyUrl = shopBaseUrl + "user/modify";
	public static final String apAddMoreUrl = shopBaseUrl + "ap/addMore";
	public static final String indexRefreshImgUrl = shopBaseUrl + "index/refreshImg";
	/** The names the AP screens use for the paths above. */
	public static final String AP_LIST = apCheckApByShopUrl;
	public static final String REPORT_AP = apAddMoreUrl;
	public static final String UPDATE_AP = apModifyUrl;
	public static final String UNBIND_AP = apUnbindUrl;
	public static final String apRemoveUrl = apDelUrl;
	/** The names the shop and group screens use for the paths above. */
	public static final String unbindShopUrl = shopDelUrl;
	public static final String shopImageUrl = indexRefreshImgUrl;
	public static final String uploadKeyUrl = indexRefreshImgUrl;
	public static final String GROUP_LIST = groupListUrl;
	public static final String USER_MODIFY = userModifyUrl;
	public static final String CHANGE_GROUP_INFO = groupModifyUrl;
	public static final String subordinateGroupUrl = groupGetSubUrl;
	
	/**
	 * These endpoints use StringDecoder rather than CommandStringDecoder. hostBytes is decoded
	 * again for each URL, and every result begins with baseUrl.
	 */
	public static final String baseUrl = StringDecoder.decode(hostBytes);
	public static final String nearUrl = StringDecoder.decode(hostBytes) + "business/near";
	public static final String categoryUrl = StringDecoder.decode(hostBytes) + "business/category";
	public static final String addShopUrl = StringDecoder.decode(hostBytes) + "business/addShop";
	public static final String checkApUrl = StringDecoder.decode(hostBytes) + "business/checkAp";
	public static final String ap2ShopUrl = StringDecoder.decode(hostBytes) + "business/ap2shop";
	public static final String myShopUrl = StringDecoder.decode(hostBytes) + "business/myshop";
	public static final String deleteShopUrl = StringDecoder.decode(hostBytes) + "business/deleteShop";
	public static final String updateShopUrl = StringDecoder.decode(hostBytes) + "business/updateShop";
	public static final String deleteApUrl = StringDecoder.decode(hostBytes) + "business/deleteAp";
	public static final String updateApUrl = StringDecoder.decode(hostBytes) + "business/updateAp";
	/**
	 * This field is not final, so it can be reassigned at runtime.
	 */
	public static String[] fallbackHosts = {"news.baidu.com", "\u767e\u5ea6\u4e00\u4e0b"};
}
