package unnamed;

/**
 * The cipher behind StringCrypto. No decoder is written here: decrypt hands back its input unchanged.
 */
public class StringCipher {

    /**
     * key is never read, so every key gives the same result.
     */
    public String decrypt(String base64CipherText, String key) {
        return base64CipherText;
    }
}
