// Stand-in for the BodyKey backend that can't be had (the REST API at the app's ApiUrl setting:
// UserAPI, ActivityAPI, MyBodyKeyAPI, TeamAPI) and for the AWS Cognito identity and S3 services that
// app.util.S3Uploader reaches through the unchanged AWS SDK. A small JDK HttpServer + Gson server that
// keeps its state in memory; seed data in seed.json beside this file. Run: main(port).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.ExtensionsGenerator;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stands in for the BodyKey backend that can't be had: the REST API the app reaches at
 * PreferenceStore.ApiUrl ({ApiUrl}/UserAPI|ActivityAPI|MyBodyKeyAPI|TeamAPI/<Name>, double slashes
 * allowed, login token in the "Token" header as app.api.ApiBase sends it), and the two AWS services
 * that app.util.S3Uploader reaches through the unchanged AWS SDK: Cognito identity (GetId,
 * GetCredentialsForIdentity) and S3 (PUT / GET of an object; the file is kept).
 * <p>
 * State lives in memory (Store); seed data that no endpoint creates is read from
 * stubs/server/seed.json (relative to the working directory, or the system property
 * "replacement.seed"). SMS texts (auth codes, temporary passwords) are printed on stdout.
 * <p>
 * The API listens on plain HTTP at {@link #port()}; the AWS SDK only speaks HTTPS, so the same
 * handlers also listen with a self-signed certificate (IP 127.0.0.1) at {@link #awsPort()}. The SDK
 * finds it through its own setting: the system property
 * com.amazonaws.regions.RegionUtils.fileOverride naming the file that {@link #writeRegionsFile}
 * writes; the JVM must trust {@link #clientSslContext()} / {@link #writeTrustStore}.
 */
public final class ReplacementServer {

    static final Pattern API = Pattern.compile("/(UserAPI|ActivityAPI|MyBodyKeyAPI|TeamAPI)/(\\w+)/?$");
    static final char[] PASSWORD = "changeit".toCharArray();
    public static final String REGIONS_PROPERTY = "com.amazonaws.regions.RegionUtils.fileOverride";
    /**
     * The two strings of the app's native library amwaykeys (SeedCBCEncryptor.getBravimexJMKey1/2:
     * the SEED key and the CBC IV the Amway password is sent under). The library can't be had; these
     * are this stand-in's own, and the test stand-in for the library (stubs.amwaykeys) gives the app the same.
     */
    public static final String AMWAY_KEY1 = "BodyKeySeedKey01", AMWAY_KEY2 = "BodyKeySeedIV-02";

    private final Store store;
    private final Api api;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Path uploads;
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService pool;
    private X509Certificate cert;

    private ReplacementServer(Path seed, Path uploads) throws IOException {
        this.store = new Store(seed);
        this.api = new Api(store);
        this.uploads = uploads;
    }

    /** Starts the server on the given port (0 = a free port) and an HTTPS listener for the AWS calls on a free port. */
    public static ReplacementServer start(int port) throws IOException {
        String up = System.getProperty("replacement.uploads");
        ReplacementServer s = new ReplacementServer(Paths.get(System.getProperty("replacement.seed", "stubs/server/seed.json")),
                up != null ? Files.createDirectories(Paths.get(up)) : Files.createTempDirectory("replacement-uploads"));
        s.pool = Executors.newCachedThreadPool();
        s.http = HttpServer.create(new InetSocketAddress(port), 0);
        s.http.createContext("/", s::handle);
        s.http.setExecutor(s.pool);
        s.https = HttpsServer.create(new InetSocketAddress(0), 0);
        s.https.setHttpsConfigurator(new HttpsConfigurator(s.tls()));
        s.https.createContext("/", s::handle);
        s.https.setExecutor(s.pool);
        s.http.start();
        s.https.start();
        System.out.println("ReplacementServer (stand-in for the BodyKey API, Cognito and S3) listening on " + s.url()
                + " (API) and https://127.0.0.1:" + s.awsPort() + "/ (AWS SDK); uploads in " + s.uploads);
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    /** The value for the app's ApiUrl setting. */
    public String url() { return "http://127.0.0.1:" + port() + "/"; }

    /** The HTTPS port for the AWS SDK (Cognito, S3); the API answers there too. */
    public int awsPort() { return https.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        https.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS auth code sent to a phone and not yet used (also printed on stdout), or null. */
    public String lastAuthCode(String phone) {
        synchronized (store) { Store.Auth a = store.authCodes.get(phone); return a == null ? null : a.code; }
    }

    /** A user's password as the server holds it (a temporary one is texted, also printed on stdout), or null. */
    public String password(String phone) {
        synchronized (store) { Store.User u = store.byPhone(phone); return u == null ? null : u.Pwd; }
    }

    /** A field of a user's push info as SetAppPushInfo last sent it (e.g. "Devicetoken"), or null. */
    public String pushInfo(String phone, String field) {
        synchronized (store) { return store.byPhone(phone).push.get(field); }
    }

    /** Sets the app version that CheckAppVersion announces (seed "appVersion"), as a new release would. */
    public void appVersion(String lastVer, boolean forceUpdate) {
        synchronized (store) { JsonObject v = store.obj("appVersion"); v.addProperty("LastVer", lastVer); v.addProperty("IsForceUpdate", forceUpdate); }
    }

    /** Whether a user's mission of that type is marked achieved (SetMissionAchieved) on that day (yyyy-MM-dd). */
    public boolean missionAchieved(String phone, String day, String type) {
        synchronized (store) { Store.Day d = store.byPhone(phone).days.get(day); return d != null && d.achieved.contains(type); }
    }

    /** Moves a user's programme dates and measurements back by days, as if that much time had passed. */
    public void passDays(String phone, int days) {
        synchronized (store) {
            Store.User u = store.byPhone(phone);
            for (Store.Program p : u.programs) if (p.StartDate != null) {
                p.StartDate = java.time.LocalDate.parse(p.StartDate).minusDays(days).format(Store.DAY);
                p.EndDate = java.time.LocalDate.parse(p.EndDate).minusDays(days).format(Store.DAY);
            }
            for (Store.InBody b : u.inbody) b.Datetimes = java.time.LocalDateTime.parse(b.Datetimes, Store.DT).minusDays(days).format(Store.DT);
        }
    }

    /** An uploaded S3 object by "bucket/key", or null. */
    public byte[] object(String bucketAndKey) { synchronized (store) { return store.objects.get(bucketAndKey); } }

    /** The folder where uploaded S3 objects are written (bucket/key below it). */
    public Path uploadDir() { return uploads; }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = path(ex);
            byte[] body = readAll(ex);
            String target = ex.getRequestHeaders().getFirst("X-Amz-Target");
            Matcher m = API.matcher(path);
            if (target != null) cognito(ex, target, body);
            else if ("POST".equals(method) && m.find()) api(ex, m.group(1) + "/" + m.group(2), body);
            else if ("GET".equals(method) && path.endsWith("/ActivityView/GetResultsSheetImage")) sheet(ex);
            else if ("PUT".equals(method)) s3Put(ex, body);
            else if ("GET".equals(method) && path.length() > 1) s3Get(ex);
            else reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The request path with runs of '/' made one (a leading "//" would read as a host to java.net.URI). */
    private static String path(HttpExchange ex) {
        String raw = ex.getRequestURI().toString();
        int q = raw.indexOf('?');
        return (q < 0 ? raw : raw.substring(0, q)).replaceAll("/{2,}", "/");
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private void json(HttpExchange ex, int status, String type, Object body) throws IOException {
        reply(ex, status, type, gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void api(HttpExchange ex, String name, byte[] body) throws IOException {
        Api.Endpoint ep = api.endpoints.get(name);
        if (ep == null) { json(ex, 404, "application/json; charset=utf-8", Api.m("IsSuccess", false, "ErrorMsg", "MSGCODE10")); return; }
        Api.Req r = new Api.Req();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{") || text.startsWith("[")) {
            r.json = JsonParser.parseString(text);
            if (r.json.isJsonObject())
                for (Map.Entry<String, JsonElement> e : r.json.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    if (v.isJsonPrimitive()) r.add(e.getKey(), v.getAsString());
                    else if (v.isJsonArray()) v.getAsJsonArray().forEach(x -> r.add(e.getKey(), x.isJsonPrimitive() ? x.getAsString() : x.toString()));
                    else if (v.isJsonObject()) r.add(e.getKey(), v.toString());
                }
        } else if (!text.isEmpty()) {
            for (String pair : text.split("&")) {
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"), v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
                r.add(k, v);
            }
        }
        Object out;
        synchronized (store) {
            r.user = store.byToken(ex.getRequestHeaders().getFirst("Token"));
            if (!ep.open && r.user == null) out = Api.m("IsSuccess", false, "ErrorMsg", "MSGCODE9");
            else try {
                Object res = ep.h.handle(r);
                out = res instanceof Api.Raw ? ((Api.Raw) res).body : Api.m("IsSuccess", true, "Data", res);
            } catch (Api.Fail f) {
                out = Api.m("IsSuccess", false, "ErrorMsg", f.code, "Data", f.data);
            }
        }
        json(ex, 200, "application/json; charset=utf-8", out);
    }

    /** ActivityView/GetResultsSheetImage?UID_DATETIMES=<UID>_<Datetimes>: one measurement's result sheet, a PNG. */
    private void sheet(HttpExchange ex) throws IOException {
        String q = ex.getRequestURI().getRawQuery(), key = q == null ? "" : URLDecoder.decode(q.replaceFirst("^(.*&)?UID_DATETIMES=([^&]*).*$", "$2"), "UTF-8");
        Store.InBody b = null;
        synchronized (store) {
            int i = key.lastIndexOf('_');
            Store.User u = i < 0 ? null : store.users.get(key.substring(0, i));
            if (u != null) for (Store.InBody x : u.inbody) if (x.Datetimes.equals(key.substring(i + 1))) b = x;
        }
        if (b == null) { reply(ex, 404, "text/plain", "no such result".getBytes(StandardCharsets.UTF_8)); return; }
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(600, 360, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE); g.fillRect(0, 0, 600, 360); g.setColor(java.awt.Color.BLACK);
        String[] lines = {"InBody " + b.EQUIP + "  " + b.Datetimes, "WT " + b.WT + " kg", "SMM " + b.SMM + " kg", "BFM " + b.BFM + " kg", "PBF " + b.PBF + " %", "BMI " + b.BMI, "BMR " + b.BMR + " kcal"};
        for (int i = 0; i < lines.length; i++) g.drawString(lines[i], 30, 40 + i * 45);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        reply(ex, 200, "image/png", out.toByteArray());
    }

    // ------------------------------------------------------------------ AWS: Cognito identity, S3

    private void cognito(HttpExchange ex, String target, byte[] body) throws IOException {
        String type = "application/x-amz-json-1.1";
        JsonObject in = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        String op = target.substring(target.indexOf('.') + 1);
        if (op.equals("GetId")) {
            String id = "ap-northeast-2:" + UUID.randomUUID();
            synchronized (store) { store.identities.put(id, in.has("IdentityPoolId") ? in.get("IdentityPoolId").getAsString() : ""); }
            json(ex, 200, type, Api.m("IdentityId", id));
        } else if (op.equals("GetCredentialsForIdentity") && in.has("IdentityId")) {
            String id = in.get("IdentityId").getAsString();
            synchronized (store) { store.identities.putIfAbsent(id, ""); }
            json(ex, 200, type, Api.m("IdentityId", id, "Credentials", Api.m(
                    "AccessKeyId", "ASIA" + Store.newToken().substring(0, 16).toUpperCase(), "SecretKey", Store.newToken() + Store.newToken().substring(0, 8),
                    "SessionToken", Store.newToken() + Store.newToken(), "Expiration", System.currentTimeMillis() / 1000 + 3600)));
        } else {
            json(ex, 400, type, Api.m("__type", "UnknownOperationException", "message", "unsupported: " + target));
        }
    }

    private Path objectFile(String key) {
        Path f = uploads.resolve(key).normalize();
        if (!f.startsWith(uploads) || key.isEmpty()) throw new IllegalArgumentException("bad key " + key);
        return f;
    }

    private void s3Put(HttpExchange ex, byte[] body) throws Exception {
        String key = URLDecoder.decode(path(ex).substring(1).replace("+", "%2B"), "UTF-8");
        String sha = ex.getRequestHeaders().getFirst("x-amz-content-sha256"), enc = ex.getRequestHeaders().getFirst("Content-Encoding");
        byte[] data = (sha != null && sha.startsWith("STREAMING-")) || (enc != null && enc.contains("aws-chunked")) ? dechunk(body) : body;
        Path f = objectFile(key);
        Files.createDirectories(f.getParent());
        Files.write(f, data);
        synchronized (store) { store.objects.put(key, data); }
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) md5.append(String.format("%02x", b));
        ex.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
        reply(ex, 200, null, new byte[0]);
    }

    private void s3Get(HttpExchange ex) throws IOException {
        String key = URLDecoder.decode(path(ex).substring(1).replace("+", "%2B"), "UTF-8");
        byte[] data;
        synchronized (store) { data = store.objects.get(key); }
        if (data == null) reply(ex, 404, "application/xml", "<Error><Code>NoSuchKey</Code></Error>".getBytes(StandardCharsets.UTF_8));
        else reply(ex, 200, "application/octet-stream", data);
    }

    /** Body of an aws-chunked upload: "hex-size;chunk-signature=...\r\n" data "\r\n", ending with size 0. */
    static byte[] dechunk(byte[] in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < in.length) {
            int eol = i;
            while (eol + 1 < in.length && !(in[eol] == '\r' && in[eol + 1] == '\n')) eol++;
            String head = new String(in, i, eol - i, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(head.split(";")[0].trim(), 16);
            if (size == 0) break;
            out.write(in, eol + 2, size);
            i = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }

    /** Writes an AWS SDK regions file pointing ap-northeast-2's s3 and cognito-identity at 127.0.0.1:port. */
    public static Path writeRegionsFile(Path file, int port) throws IOException {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<XML>\n  <Regions>\n");
        for (String region : new String[]{"ap-northeast-2", "us-east-1"}) {
            x.append("    <Region>\n      <Name>").append(region).append("</Name>\n      <Domain>amazonaws.com</Domain>\n");
            for (String service : new String[]{"s3", "cognito-identity"})
                x.append("      <Endpoint>\n        <ServiceName>").append(service).append("</ServiceName>\n        <Http>false</Http>\n        <Https>true</Https>\n")
                        .append("        <Hostname>127.0.0.1:").append(port).append("</Hostname>\n      </Endpoint>\n");
            x.append("    </Region>\n");
        }
        x.append("  </Regions>\n</XML>\n");
        if (file.getParent() != null) Files.createDirectories(file.getParent());
        return Files.write(file, x.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The regions file for this server's HTTPS port. */
    public Path writeRegionsFile(Path file) throws IOException { return writeRegionsFile(file, awsPort()); }

    /**
     * Points this JVM's AWS SDK here: writes the regions file into dir, sets the SDK's fileOverride
     * property, and makes new HttpsURLConnections trust this server. Call before the SDK first
     * looks up a region (RegionUtils reads the file once).
     */
    public void useForAwsSdk(Path dir) throws Exception {
        System.setProperty(REGIONS_PROPERTY, writeRegionsFile(dir.resolve("regions.xml")).toString());
        HttpsURLConnection.setDefaultSSLSocketFactory(clientSslContext().getSocketFactory());
    }

    /** A TLS context that trusts this server's certificate. */
    public SSLContext clientSslContext() throws Exception {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trustStore());
        SSLContext ctx = jsse();
        ctx.init(null, tmf.getTrustManagers(), null);
        return ctx;
    }

    /** Writes a PKCS12 trust store (password "changeit") holding this server's certificate, e.g. for javax.net.ssl.trustStore. */
    public Path writeTrustStore(Path file) throws Exception {
        try (OutputStream os = Files.newOutputStream(file)) { trustStore().store(os, PASSWORD); }
        return file;
    }

    private KeyStore trustStore() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        ks.setCertificateEntry("replacement-server", cert);
        return ks;
    }

    /** The JDK's own TLS (a test host may put another provider first). */
    private static SSLContext jsse() throws Exception {
        try { return SSLContext.getInstance("TLS", "SunJSSE"); } catch (java.security.NoSuchProviderException e) { return SSLContext.getInstance("TLS"); }
    }

    /** A fresh RSA key and a self-signed certificate for 127.0.0.1 / localhost. */
    private SSLContext tls() throws IOException {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            KeyPair kp = g.generateKeyPair();
            long now = System.currentTimeMillis();
            X500Name name = new X500Name("CN=127.0.0.1");
            AlgorithmIdentifier alg = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE);
            V3TBSCertificateGenerator t = new V3TBSCertificateGenerator();
            t.setSerialNumber(new ASN1Integer(now));
            t.setIssuer(name);
            t.setSubject(name);
            t.setStartDate(new Time(new Date(now - 86_400_000L)));
            t.setEndDate(new Time(new Date(now + 3650L * 86_400_000L)));
            t.setSignature(alg);
            t.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(kp.getPublic().getEncoded()));
            ExtensionsGenerator ext = new ExtensionsGenerator();
            ext.addExtension(Extension.subjectAlternativeName, false,
                    new GeneralNames(new GeneralName[]{new GeneralName(GeneralName.iPAddress, "127.0.0.1"), new GeneralName(GeneralName.dNSName, "localhost")}));
            t.setExtensions(ext.generate());
            TBSCertificate tbs = t.generateTBSCertificate();
            Signature sig = Signature.getInstance("SHA256withRSA");
            sig.initSign(kp.getPrivate());
            sig.update(tbs.getEncoded(ASN1Encoding.DER));
            ASN1EncodableVector v = new ASN1EncodableVector();
            v.add(tbs);
            v.add(alg);
            v.add(new DERBitString(sig.sign()));
            cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(new DERSequence(v).getEncoded(ASN1Encoding.DER)));
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(null, null);
            ks.setKeyEntry("server", kp.getPrivate(), PASSWORD, new Certificate[]{cert});
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASSWORD);
            SSLContext ctx = jsse();
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("TLS setup failed", e);
        }
    }

    /** Runs the server: args[0] = port (default 8080). */
    public static void main(String[] args) throws IOException {
        ReplacementServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    }
}
