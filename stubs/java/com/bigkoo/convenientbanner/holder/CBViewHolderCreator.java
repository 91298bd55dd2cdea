// Stand-in for the ConvenientBanner library: the page holder creator.
package com.bigkoo.convenientbanner.holder;

/**
 * Creates one page holder ({@link Holder}) each time it is asked.
 */
public interface CBViewHolderCreator {
    Object createHolder();
}
