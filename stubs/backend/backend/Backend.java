/*
 * Stand-in for the app's backend: an HTTPS server for app-backend.example (key backend.p12, password
 * backend), reached as a proxy's tunnel on 127.0.0.1:PORT, that answers GET of the app's path with ANSWER
 * and anything else with 404. Command line: PORT ANSWER.
 */
package backend;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class Backend {

    public static ServerSocket start(int port, String answer) throws Exception {
        char[] password = "backend".toCharArray();
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
        keys.init(KeyStore.getInstance(new File("stubs/backend/backend.p12"), password), password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket tunnel = server.accept()) {
                    head(tunnel);
                    tunnel.getOutputStream().write("HTTP/1.1 200 \r\n\r\n".getBytes());
                    SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(tunnel, null, port, false);
                    secure.setUseClientMode(false);
                    boolean known = head(secure).matches("GET /+YW1TbkZN/ .*");
                    String response = "HTTP/1.0 " + (known ? "200\r\n\r\n" + answer : "404\r\n\r\nNot found");
                    secure.getOutputStream().write(response.getBytes(StandardCharsets.UTF_8));
                    secure.close();
                } catch (Exception e) {
                    // a dropped connection, or the server closed
                }
            }
        }).start();
        return server;
    }

    private static String head(Socket socket) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        String first = in.readLine();
        for (String line = first; !line.isEmpty(); line = in.readLine()) ;
        return first;
    }

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]), args[1]);
    }
}
