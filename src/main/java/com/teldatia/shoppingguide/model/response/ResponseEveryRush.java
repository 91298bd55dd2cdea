/*
 * Fixes the envelope's data to a list of EveryRushGoodsBean for Retrofit.
 */
package com.teldatia.shoppingguide.model.response;

import com.teldatia.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

public class ResponseEveryRush extends ResponseData<List<EveryRushGoodsBean>> {
}
