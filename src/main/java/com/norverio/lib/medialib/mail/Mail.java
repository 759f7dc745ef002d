/*
 * Builds and sends one HTML email carrying a PIN to a single recipient over authenticated SMTP
 * with STARTTLS. The constructor stores the recipient, the PIN and an Activity. sendMail then gets
 * a session from getSession, whose inner Authenticator supplies fixed sender credentials, and
 * wraps the HTML from getSendContent in a one-part multipart message handed to Transport. The
 * Activity is used only to read the application name for the subject. Transport.send does network
 * I/O, so on Android sendMail must run off the main thread, as SendMailAsync does.
 */
package com.norverio.lib.medialib.mail;

import android.app.Activity;

import com.norverio.lib.medialib.R;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class Mail
{
    private String address,pin;
    private Activity activity;

    public Mail(Activity activity, String address, String pin)
    {
        this.address=address;
        this.pin=pin;
        this.activity=activity;

    }

    /**
     * Returns true when Transport.send completes and false when any exception is raised along the
     * way. The exception message is printed and not rethrown, so callers see only the flag.
     */
    public boolean sendMail()
    {
        boolean flag=true;
        try
        {
            // The single address is put in an array so the loop below builds one InternetAddress
            // per entry. A malformed address throws here and ends as a false result.
            String to[] = {address};
            Message message = new MimeMessage(getSession());
            InternetAddress addressFrom = new InternetAddress("support@mailhost.example");
            message.setFrom(addressFrom);
            InternetAddress[] toAddress = new InternetAddress[to.length];

            for(int i = 0; i < to.length; i++)
            {
                toAddress[i] = new InternetAddress(to[i]);
            }

            message.setRecipients(Message.RecipientType.TO, toAddress);
            message.setSubject(activity.getString(R.string.app_name)+" Pin Recovery : ");

            MimeBodyPart messagePart = new MimeBodyPart();
            // The body part is typed text/html, so the PIN reaches the reader inside the markup
            // built by getSendContent.
            messagePart.setContent(getSendContent(pin),"text/html");

            Multipart multipart = new MimeMultipart();
            multipart.addBodyPart(messagePart);
            message.setContent(multipart);

            Transport.send(message);
            System.out.println("Mail Sending Done");

        } catch (Exception exception)
        {
            System.out.println("Mail Exception: " + exception.getMessage());
            flag=false;
        }
        return flag;
    }

    /**
     * Builds a fresh Session on every call. The submitter property takes its user name from the
     * same Authenticator the session will later ask for credentials.
     */
    private Session getSession()
    {
        Authenticator authenticator = new Authenticator();

        Properties properties = new Properties();
        properties.setProperty("mail.smtp.submitter", authenticator.getPasswordAuthentication().getUserName());
        properties.setProperty("mail.smtp.auth", "true");
        // A run may point these at another server with the system properties of the same names.
        properties.setProperty("mail.smtp.host", System.getProperty("mail.smtp.host", "smtp.mailhost.example"));
        properties.setProperty("mail.smtp.port",System.getProperty("mail.smtp.port", "25"));
        properties.setProperty("mail.smtp.starttls.enable", "true");
        // With starttls.required the send fails instead of continuing in plain text when the
        // server offers no STARTTLS. checkserveridentity makes the connection check the server
        // certificate's host name.
        properties.setProperty("mail.smtp.starttls.required", "true");
        properties.setProperty("mail.smtp.ssl.checkserveridentity", "true");
        return Session.getInstance(properties, authenticator);
    }

    /**
     * Hands back one PasswordAuthentication built in its constructor, so every session from
     * getSession logs in with the same account.
     */
    private class Authenticator extends javax.mail.Authenticator
    {
        private PasswordAuthentication authentication;

        public Authenticator()
        {
            String email="support@mailhost.example",  password="YOUR_SMTP_PASSWORD";
            authentication = new PasswordAuthentication(email, password);
        }

        protected PasswordAuthentication getPasswordAuthentication()
        {
            return authentication;
        }
    }

    private String getSendContent(String pin)
    {
        return "<html><body><p>Dear user,</p><p>Thank you for using our Application.</p><p>This message serves as confirmation that you are now able to reset your password.</p><p><b>Your PIN is: </b><i>"+pin+"</i></p></body></html>";
    }
}
