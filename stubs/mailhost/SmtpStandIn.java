// Stand-in for the SMTP host that Mail sends the recovery PIN through, on this machine only.
// It listens on localhost, offers STARTTLS (required) and AUTH, and writes each message it receives
// (recipient, then the raw message with its subject and body) to a file in its mailbox folder.
// Settings (system properties): smtp.standin.port (2525), smtp.standin.mailbox (target/mailbox),
// smtp.standin.keystore (target/smtp.jks, password changeit), smtp.standin.user and
// smtp.standin.password (the account Mail logs in with).
// Run alone: java -cp ... mailhost.SmtpStandIn ; the app's start command starts it too.
package mailhost;

import org.subethamail.smtp.auth.EasyAuthenticationHandlerFactory;
import org.subethamail.smtp.auth.LoginFailedException;
import org.subethamail.smtp.server.SMTPServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SmtpStandIn {
    private static final AtomicInteger count = new AtomicInteger();

    public static SMTPServer start() throws Exception {
        int port = Integer.getInteger("smtp.standin.port", 2525);
        Path mailbox = Paths.get(System.getProperty("smtp.standin.mailbox", "target/mailbox"));
        String user = System.getProperty("smtp.standin.user", "support@mailhost.example");
        String password = System.getProperty("smtp.standin.password", "YOUR_SMTP_PASSWORD");
        Files.createDirectories(mailbox);
        SMTPServer server = SMTPServer.port(port)
                .bindAddress(InetAddress.getLoopbackAddress())
                .hostName("localhost")
                .startTlsSocketFactory(tlsContext())
                .requireTLS()
                .requireAuth()
                .authenticationHandlerFactory(new EasyAuthenticationHandlerFactory(
                        (name, secret, context) -> {
                            if (!user.equals(name) || !password.equals(secret)) {
                                throw new LoginFailedException();
                            }
                        }))
                .messageHandler((context, from, to, data) -> {
                    Path file = mailbox.resolve("message-" + System.currentTimeMillis() + "-" + count.incrementAndGet() + ".eml");
                    try {
                        Files.write(file, ("X-Recipient: " + to + "\r\n").getBytes(StandardCharsets.UTF_8));
                        Files.write(file, data, StandardOpenOption.APPEND);
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                    System.out.println("SMTP stand-in: message for " + to + " written to " + file);
                })
                .build();
        server.start();
        System.out.println("SMTP stand-in listening on localhost:" + port + ", mailbox " + mailbox.toAbsolutePath());
        return server;
    }

    private static SSLContext tlsContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(System.getProperty("smtp.standin.keystore", "target/smtp.jks"))) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }
}
