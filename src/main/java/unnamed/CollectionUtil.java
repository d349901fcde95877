/*
 * Null-safe emptiness checks: a null SparseArray or List counts as empty, as does one of size
 * zero.
 */
package unnamed;

import android.util.SparseArray;

import java.util.List;

/**
 * 集合工具类
 */
public class CollectionUtil
{

    public static boolean isEmpty(SparseArray<?> sparseArray)
    {
        return sparseArray == null || sparseArray.size() == 0;
    }

    public static boolean isEmpty(List<?> list)
    {
        return list == null || list.size() == 0;
    }

}
