/*
 * Opens HttpURLConnection objects and writes their request bodies: either a raw UTF-8 string, or a
 * multipart form built with HttpUrlProtocol.BOUNDARY that carries text fields and files. Each open
 * method sets headers through HttpUrlProtocol first and writes the body last, because obtaining
 * the output stream connects the request and later header changes are no longer allowed. Failures
 * are logged through Logger and swallowed, so callers receive a connection that may be null,
 * unconnected, or carrying a partial body.
 */
package com.garrilia.baselib.net;

import com.garrilia.baselib.util.Logger;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

class ConnectionHelper {
    enum RequestZipType {
        unzip, gzip
    }

    /**
     * Timeouts are in milliseconds, so 10 seconds; only the overload taking a zip type applies
     * them.
     */
    private static int CONNECTION_TIMEOUT = 10000;
    private static int READ_TIMEOUT = 10000;
    /**
     * Chunk size for copying the encoded string body to the connection.
     */
    private static final int BUFFER_SIZE = 1024;

    /**
     * Opens the connection and writes postParam as the body without setting headers or timeouts; a
     * malformed URL leaves the result null.
     */
    public static HttpURLConnection openHttpURLConnection(String urlName, String postParam) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlName);
            connection = (HttpURLConnection) url.openConnection();
            setParams(connection, postParam);
        } catch (Exception e) {
            Logger.toggle().eat(Logger.Level.error, new Logger.StackTraceAnchor(e.getMessage()));
        }
        return connection;
    }

    public static HttpURLConnection openHttpURLConnection(String urlName, String postParam,
                                                          RequestZipType zipType, boolean isMU){
        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlName);
            connection = (HttpURLConnection) url.openConnection();
            // For HTTPS, a fresh TLS context initialised with the default key and trust managers
            // replaces the socket factory, and host names go through HostVerifier.
            if (connection instanceof HttpsURLConnection){
                SSLContext ctx = SSLContext.getInstance("TLS");
                ctx.init(null, null, new SecureRandom());
                ((HttpsURLConnection)connection).setSSLSocketFactory(ctx.getSocketFactory());
                ((HttpsURLConnection)connection).setHostnameVerifier(new HostVerifier());
            }
            // These header steps run before setParams, since writing the body connects the request
            // and fixes its headers.
            HttpUrlProtocol.writeZipType(connection, zipType);
            HttpUrlProtocol.writeAuthStub(urlName, postParam, isMU, connection);
            HttpUrlProtocol.writeRequest(connection);
            connection.setUseCaches(false);
            connection.setConnectTimeout(CONNECTION_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            // Output must be enabled before setParams asks for the output stream.
            connection.setDoOutput(true);
            connection.setDoInput(true);
            setParams(connection, postParam);
        } catch (Exception e) {
            Logger.toggle().eat(Logger.Level.error, new Logger.StackTraceAnchor(e.getMessage()));
        }
        return connection;
    }

    /**
     * Sends params and one file as a multipart form; no timeouts or TLS context are set here.
     */
    public static HttpURLConnection openHttpURLFormConnection(String urlName, HashMap<String, String> param, File file, RequestZipType zipType) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlName);
            connection = (HttpURLConnection) url.openConnection();
            HttpUrlProtocol.writeZipType(connection, zipType);
            // Auth headers are built with a null body and false for isMU.
            HttpUrlProtocol.writeAuthStub(urlName, null, false, connection);
            HttpUrlProtocol.writeRequestForm(connection);
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            setParamsAndFile(connection, param, file);
        } catch (IOException e) {
            Logger.toggle().eat(Logger.Level.error, new Logger.StackTraceAnchor(e.getMessage()));
        }
        return connection;
    }
    /**
     * Multipart variant for several files, each sent as its own uploadfile part.
     */
    public static HttpURLConnection openHttpURLFormConnection(String urlName, HashMap<String, String> param,File[] file, RequestZipType zipType) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlName);
            connection = (HttpURLConnection) url.openConnection();
            HttpUrlProtocol.writeZipType(connection, zipType);
            HttpUrlProtocol.writeAuthStub(urlName, null, false, connection);
            HttpUrlProtocol.writeRequestForm(connection);
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            setParamsAndFiles(connection, param, file);
        } catch (IOException e) {
            Logger.toggle().eat(Logger.Level.error, new Logger.StackTraceAnchor(e.getMessage()));
        }
        return connection;
    }

    /**
     * A null string sends no body and never opens the output stream.
     */
    private static void setParams(HttpURLConnection connection,
                                  String paramString) {
        if (paramString == null) {
            return;
        }
        ByteArrayInputStream is = null;
        try {
            is = new ByteArrayInputStream(paramString.getBytes("utf-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    // Closing a ByteArrayInputStream has no effect, so it can still be read below.
                    is.close();
                } catch (IOException e) {
                    Logger.toggle().eat(Logger.Level.error, new Logger.StackTraceAnchor(e.getMessage()));
                    e.printStackTrace();
                }
            }
        }
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(connection.getOutputStream());
            byte[] b = new byte[BUFFER_SIZE];
            int i = 0;
            // Copies up to 1024 bytes at a time; a 2,500-byte body goes out as 1,024, 1,024 and
            // 452 bytes.
            while ((i = is.read(b)) != -1) {
                os.write(b, 0, i);
            }
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    Logger.toggle().eat(Logger.Level.error, new Logger.StackTraceAnchor(e.getMessage()));
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes a multipart body: text fields, then the optional file, then the closing boundary. It
     * returns without touching the stream when both inputs are null.
     */
    private static void setParamsAndFile(HttpURLConnection connection,
                                         HashMap<String, String> paramString, File file) {
        if (paramString == null && file == null) {
            return;
        }
        DataOutputStream outStream = null;
        try {
            outStream = new DataOutputStream(connection.getOutputStream());
            StringBuilder paramSB = new StringBuilder();
            if (paramString != null) {
                StringBuilder paramTempSB = new StringBuilder();
                // HashMap order is unspecified, so a userId field is collected separately and
                // written ahead of all other fields.
                for (Map.Entry<String, String> param : paramString.entrySet()) {
                    if (param.getKey().equals("userId")){
                        paramSB.append("--");
                        paramSB.append(HttpUrlProtocol.BOUNDARY);
                        paramSB.append("\r\n");
                        paramSB.append("Content-Disposition: form-data; name=\"" + param.getKey() + "\"\r\n");
                        paramSB.append("Content-Type: text/plain; charset=UTF-8\r\n");
                        paramSB.append("Content-Transfer-Encoding: 8bit\r\n");
                        paramSB.append("\r\n");
                        paramSB.append(param.getValue());
                        paramSB.append("\r\n");
                    }else {
                        paramTempSB.append("--");
                        paramTempSB.append(HttpUrlProtocol.BOUNDARY);
                        paramTempSB.append("\r\n");
                        paramTempSB.append("Content-Disposition: form-data; name=\"" + param.getKey() + "\"\r\n");
                        paramTempSB.append("Content-Type: text/plain; charset=UTF-8\r\n");
                        paramTempSB.append("Content-Transfer-Encoding: 8bit\r\n");
                        paramTempSB.append("\r\n");
                        paramTempSB.append(param.getValue());
                        paramTempSB.append("\r\n");
                    }
                }
                paramSB.append(paramTempSB);
            }
            // A null or empty map writes no field parts.
            if (paramSB.length() > 0) {
                outStream.write(paramSB.toString().getBytes());
            }
            if (file != null) {
                outStream.writeBytes("--" + HttpUrlProtocol.BOUNDARY + "\r\n");
                // The part name is fixed as uploadfile, and the filename is the text after the
                // last slash: /data/a/pic.jpg becomes pic.jpg, and a path with no slash is used
                // whole.
                outStream.writeBytes("Content-Disposition: form-data; name=\"uploadfile\";"
                        + "filename=\""
                        + file.toString().substring(file.toString().lastIndexOf("/")+1)
                        + "\"\r\n");
                // A blank line ends the part headers; no Content-Type is sent for the file.
                outStream.writeBytes("\r\n");

                // writing file
                FileInputStream fis = new FileInputStream(file);
                byte[] buffer = new byte[1024];
                int count = 0;
                // File bytes are copied raw in 1,024-byte chunks.
                while ((count = fis.read(buffer)) != -1) {
                    outStream.write(buffer, 0, count);
                }
                fis.close();
                // CRLF ends the file part before the next boundary line.
                outStream.write("\r\n".getBytes());
            }
            // writeEnd
            byte[] end_data = ("--" + HttpUrlProtocol.BOUNDARY + "--\r\n").getBytes();
            // write end to Form.
            outStream.write(end_data);
            outStream.flush();
        } catch (Exception e) {
            Logger.toggle().eat(Logger.Level.error, new Logger.StackTraceAnchor(e.getMessage()));
        } finally {
            // Closing the wrapper also closes the connection's output stream, ending the request
            // body.
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    Logger.toggle().eat(Logger.Level.error, new Logger.StackTraceAnchor(e.getMessage()));
                }
            }
        }
    }
    /**
     * Writes one uploadfile part per non-null file, then the closing boundary; a null or empty
     * array returns before the stream is opened.
     */
    private static void setParamsAndFiles(HttpURLConnection connection,
                                          HashMap<String, String> paramString, File[] files) {
        if (files == null || files.length <= 0) {
            return;
        }
        DataOutputStream outStream = null;
        try {
            outStream = new DataOutputStream(connection.getOutputStream());
            for (File file:files) {
                // Null entries are skipped; if every entry is null the body is only the closing
                // boundary.
                if (file != null) {
                    outStream.writeBytes("--" + HttpUrlProtocol.BOUNDARY + "\r\n");
                    outStream.writeBytes("Content-Disposition: form-data; name=\"uploadfile\";"
                            + "filename=\""
                            + file.toString().substring(file.toString().lastIndexOf("/")+1)
                            + "\"\r\n");
                    outStream.writeBytes("\r\n");

                    // writing file
                    FileInputStream fis = new FileInputStream(file);
                    byte[] buffer = new byte[1024];
                    int count = 0;
                    while ((count = fis.read(buffer)) != -1) {
                        outStream.write(buffer, 0, count);
                    }
                    fis.close();
                    outStream.write("\r\n".getBytes());
                }
            }

            // writeEnd
            byte[] end_data = ("--" + HttpUrlProtocol.BOUNDARY + "--\r\n").getBytes();
            // write end to Form.
            outStream.write(end_data);
            outStream.flush();
        } catch (Exception e) {
            Logger.toggle().eat(Logger.Level.error, new Logger.StackTraceAnchor(e.getMessage()));
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    Logger.toggle().eat(Logger.Level.error, new Logger.StackTraceAnchor(e.getMessage()));
                }
            }
        }
    }
}
