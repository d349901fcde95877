package unnamed;

/**
 * Base of the fragments shown as tabs or tab pages (MainActivity's tabs, TabPagerAdapter pages).
 */
public abstract class TabFragment extends BaseFragment {
}
