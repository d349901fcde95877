/*
 * Static table of drawable ids with six rows, one per tree species, each holding four images in
 * stage order. It is read as pictures[species][stage], with both indexes starting at 0.
 */
package com.belrovo.showki;

/**
 * 各树种四个阶段的图片
 */

public class TreeImages {

    /**
     * Rows run pine, oak, populus_euphratica, peach, laurel, indus; a row index past 5 or a column
     * index past 3 throws ArrayIndexOutOfBoundsException.
     */
    public static final int[][] pictures = new int[][]{
            {   R.drawable.pine1,
                    R.drawable.pine2,
                    R.drawable.pine3,
                    R.drawable.pine4,   },
            {   R.drawable.oak1,
                    R.drawable.oak2,
                    R.drawable.oak3,
                    R.drawable.oak4,    },
            {   R.drawable.populus_euphratica1,
                    R.drawable.populus_euphratica2,
                    R.drawable.populus_euphratica3,
                    R.drawable.populus_euphratica4, },
            {   R.drawable.peach1,
                    R.drawable.peach2,
                    R.drawable.peach3,
                    R.drawable.peach4,  },
            {   R.drawable.laurel1,
                    R.drawable.laurel2,
                    R.drawable.laurel3,
                    R.drawable.laurel4, },
            {   R.drawable.indus1,
                    R.drawable.indus2,
                    R.drawable.indus3,
                    R.drawable.indus4,  },
    };

}
