package unnamed;

/**
 * The name many adapters use for BaseRecyclerAdapter; it adds nothing.
 */
public abstract class UserInfoSelectPop2 extends BaseRecyclerAdapter {
}
