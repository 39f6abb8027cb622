package id;

/**
 * The one instance shared by every ServiceCollection (created lazily by ServiceUtils.create).
 */
public class ServiceSingleton {

    public static volatile ServiceSingleton instance;
}
