// Stand-in for the promotion library's StringCipher. Adservice's urlMain hides the ad server's
// address and stays hidden: this decodes nothing. decrypt returns the address of the ad server
// stand-in (stubs/adserver) from the system property adservice.url, by default on this machine.
package xrp.xmr.mmg;

public class StringCipher {

    public static StringCipher getDefault(String password, String salt, byte[] iv) {
        return new StringCipher();
    }

    // The address ends in '/', since Adservice appends the endpoint names to it.
    public String decrypt(String encoded) {
        return System.getProperty("adservice.url", "http://127.0.0.1:8642/");
    }
}
