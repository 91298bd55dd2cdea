// Stand-in for the ConvenientBanner library: the page holder creator.
package com.bigkoo.convenientbanner.a;

/**
 * Creates one page holder ({@link b_2}) each time it is asked.
 */
public interface a_2 {
    Object a();
}
