/*
 * Reads URL entries from a raw XML resource through the base SAX service and files each one under
 * its tag family. Seven tag families are added to those the base class handles, and each family
 * has its own map. handlerUrl stores each text value in the map for the current tag, keyed by the
 * base class's current key. Each getter looks up the value for getEnvironment(). One shared
 * instance is used, and its maps exist only after parsing has reached startDocument, so getters
 * must not run before a parse.
 */
package com.beldatix.android.base.util;

import android.content.Context;

import com.garrilia.mvvmcommon.util.DefaultSaxParseService;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.SAXException;

public class CXBSaxParseService extends DefaultSaxParseService {
    /**
     * The single shared instance, created on the first call to shareInstance.
     */
    private static CXBSaxParseService instance;
    private CXBSaxParseService(Context context, int rawResourceId){
        super(context, rawResourceId);
    }
    /**
     * Synchronized so that two first calls cannot build two instances; after the first call, the
     * context and rawResourceId of later calls are ignored.
     */
    public static synchronized CXBSaxParseService shareInstance(Context context, int rawResourceId){
        if(instance == null){
            instance = new CXBSaxParseService(context, rawResourceId);
        }
        return instance;
    }
    //*****************************************Parse-Start-*************************************************//
    private Map<String, String> grapeURL;//存储葡萄游览器链接
    private Map<String, String> cxpURL;//存储采选配链接
    private Map<String,String> CXBSTORE;//存储工程字典接口路径
    private Map<String,String> CXBHServiceUrl;//存储serviceurl
    private Map<String,String> SpkeakVelURL;//存储Net调用地址
    private Map<String,String> CXPayURL;//存储支付地址
    private Map<String,String> AvisURL;//存储制单平台地址
    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        // All seven maps are recreated at each document start, so a new parse drops the entries of
        // the previous one.
        grapeURL = new HashMap<>();
        cxpURL = new HashMap<>();
        CXBSTORE = new HashMap<>();
        CXBHServiceUrl = new HashMap<>();
        SpkeakVelURL = new HashMap<>();
        CXPayURL = new HashMap<>();
        AvisURL = new HashMap<>();
    }

    @Override
    protected boolean handleNode(String qName) {
        // Adds seven tag names to the ones the base class accepts, so their text reaches
        // handlerUrl.
        return super.handleNode(qName)
                || "GrapeURL".equals(qName)
                || "CXPURL".equals(qName)
                ||"CXBSTORE".equals(qName)
                ||"CXBHServerURL".equals(qName)
                || "SpkeakVelURL".equals(qName)
                || "CXPayURL".equals(qName)
                || "AvisURL".equals(qName);
    }
    @Override
    protected void handlerUrl(String content) {
        super.handlerUrl(content);
        // preTag and preKey are inherited from the base class; a repeated key in one tag
        // overwrites the earlier value, and tags not listed here are left to super.handlerUrl.
        if ("GrapeURL".equals(preTag)){
            grapeURL.put(preKey, content);
        }else if ("CXPURL".equals(preTag)){
            cxpURL.put(preKey, content);
        }else if ("CXBSTORE".equals(preTag)){
            CXBSTORE.put(preKey, content);
        }else if ("CXBHServerURL".equals(preTag)){
            CXBHServiceUrl.put(preKey,content);
        }else if ("SpkeakVelURL".equals(preTag)){
            SpkeakVelURL.put(preKey,content);
        }else if ("CXPayURL".equals(preTag)){
            CXPayURL.put(preKey,content);
        }else if ("AvisURL".equals(preTag)){
            AvisURL.put(preKey,content);
        }
    }
    /**
     * 获取葡萄游览器链接
     */
    public String getGrapeURL(){
        // Returns null when the current environment has no entry under this tag.
        return grapeURL.get(getEnvironment()) ;
    }
    public String getCXPURL(){
        return cxpURL.get(getEnvironment());
    }
    public String getCXBSTORE(){
        return CXBSTORE.get(getEnvironment());
    }
    public String getCXBHService() { return  CXBHServiceUrl.get(getEnvironment());}
    public String getSpeakVel() { return  SpkeakVelURL.get(getEnvironment());}
    public String getCXPay() { return  CXPayURL.get(getEnvironment());}
    public String getAvis() { return  AvisURL.get(getEnvironment());}
    //*****************************************Parse-End-*************************************************//

}
