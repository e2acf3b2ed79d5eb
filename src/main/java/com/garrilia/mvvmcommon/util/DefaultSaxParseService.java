/*
 * Parses a raw XML resource with SAX inside the constructor. For each setting tag it keeps a map
 * from the element's key attribute to its trimmed text. startElement records the tag and key,
 * characters collects the text, and endElement passes it to handlerUrl. The Environment element's
 * text decides which key every getter reads, so the order of elements in the file does not matter.
 * A read or parse failure is only logged, and then every getter returns null.
 */
package com.garrilia.mvvmcommon.util;

import android.content.Context;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

/**
 * Reads the environment settings from a raw XML resource when it is built:
 * {@code <Environment>name</Environment>} picks the environment, and each setting element
 * ({@code <ServerURL key="name">…</ServerURL>}) gives its value for the environment named by key.
 */
public class DefaultSaxParseService extends SaxParseService {
    protected String preTag;
    protected String preKey;
    private StringBuilder mText;
    private String mEnvironment;
    private Map<String, Map<String, String>> mValues;

    public DefaultSaxParseService(Context context, int rawResourceId) {
        // try-with-resources closes the raw stream even when parsing throws.
        try (InputStream in = context.getResources().openRawResource(rawResourceId)) {
            SAXParserFactory.newInstance().newSAXParser().parse(in, this);
        } catch (Exception e) {
            Logset.e("DefaultSaxParseService", "environment config not read: " + e);
        }
    }

    @Override
    public void startDocument() throws SAXException {
        // The map is created when the document starts, so value() returns null if parsing never
        // began.
        mValues = new HashMap<>();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        preTag = qName;
        preKey = attributes.getValue("key");
        // Each element starts a fresh buffer, so text a parent had before a child opened is
        // dropped; only leaf elements keep their whole text.
        mText = new StringBuilder();
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        if (mText != null) mText.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // handlerUrl relies on preTag and preKey still holding this element's values. That holds
        // for leaf elements, because no other element has started in between.
        if (mText != null && handleNode(qName)) handlerUrl(mText.toString().trim());
        // Clearing the buffer makes a parent's closing tag find no text and skip storing.
        mText = null;
    }

    /**
     * Whether the element's text is a setting to keep.
     */
    protected boolean handleNode(String qName) {
        return "Environment".equals(qName) || "ServerURL".equals(qName) || "FileServerURL".equals(qName)
                || "MessageRouteURL".equals(qName) || "PMFURL".equals(qName) || "VenusURL".equals(qName)
                || "TrackingId".equals(qName);
    }

    protected void handlerUrl(String content) {
        if ("Environment".equals(preTag)) {
            mEnvironment = content;
        } else if (handleNode(preTag)) {
            Map<String, String> byKey = mValues.get(preTag);
            // A repeated tag and key pair overwrites the earlier value, so the last one in the
            // file wins. An element without a key is stored under the null key.
            if (byKey == null) mValues.put(preTag, byKey = new HashMap<>());
            byKey.put(preKey, content);
        }
    }

    private String value(String tag) {
        Map<String, String> byKey = mValues == null ? null : mValues.get(tag);
        // Example: with <Environment>test</Environment> and <ServerURL key="test">x</ServerURL>,
        // getServerURL returns x, and a ServerURL with key="prod" is ignored. If there is no
        // Environment element, the lookup uses the null key, which is a setting written without a
        // key.
        return byKey == null ? null : byKey.get(mEnvironment);
    }

    @Override
    public String getServerURL() {
        return value("ServerURL");
    }

    @Override
    public String getFileServerURL() {
        return value("FileServerURL");
    }

    @Override
    public String getMessageRouteURL() {
        return value("MessageRouteURL");
    }

    @Override
    public String getPMFURL() {
        return value("PMFURL");
    }

    @Override
    public String getVenusURL() {
        return value("VenusURL");
    }

    @Override
    public String getEnvironment() {
        return mEnvironment;
    }

    @Override
    public String getTrackingId() {
        return value("TrackingId");
    }
}
