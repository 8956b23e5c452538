package unnamed;

/**
 * 值解析器
 *
 */
public interface ValueParser {

    int parseValue(String value);

}
