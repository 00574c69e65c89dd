/* Stand-in for Alibaba Cloud's OSS server: PUT /BUCKET/OBJECT, a bucket being a folder in DIR. Start: java stubs/OssServer.java PORT DIR */
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class OssServer {

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        // Any HTTP method and any signature count as an upload here, unlike OSS, which checks
        // both.
        server.createContext("/", exchange -> {
            String[] path = exchange.getRequestURI().getPath().split("/", 3);
            Path bucket = Path.of(args[1], path[1]);
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (Files.isDirectory(bucket)) {
                Path object = bucket.resolve(path[2]);
                Files.createDirectories(object.getParent());
                Files.write(object, body);
                exchange.sendResponseHeaders(200, -1);
            } else {
                body = "<Error><Code>NoSuchBucket</Code><Message>No such bucket.</Message></Error>".getBytes();
                exchange.sendResponseHeaders(404, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
    }
}
