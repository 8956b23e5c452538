package unnamed;

/**
 * Named only as a type by ThreadPoolFactory.create; nothing in the app reads its members.
 */
public class RequestParams {
}
