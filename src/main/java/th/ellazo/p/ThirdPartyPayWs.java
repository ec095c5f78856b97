/*
 * Submits payment orders and looks up payments by id through /ThirdPartyPay. The goods in an order
 * are passed as GoodsParameter values.
 */
package th.ellazo.p;

import th.ellazo.common.Ws;
import th.ellazo.p.dto.PaymentDto;
import th.ellazo.p.dto.SubmitPaymentDto;

public class ThirdPartyPayWs extends BaseWs {


	public SubmitPaymentDto submitOrder(String paymentType, String orderType,
										String amount, String orderId, GoodsParameter... goodses) {

		// amount is passed on as the given string, without any parsing.
		Ws.WsRequest request = newPlayerUri().addPath("/ThirdPartyPay/submitOrder")
				.addParameter("paymentType", paymentType)
				.addParameter("orderType", orderType)
				.addParameter("orderId", orderId)
				.addParameter("amount", amount);


		// Goods are sent as indexed pairs: two goods give goodsIds[0], goodsCounts[0], goodsIds[1]
		// and goodsCounts[1]. A null array sends none, but a null element throws
		// NullPointerException.
		if(goodses != null) {
			for(int i = 0; i < goodses.length; i ++) {
				request.addParameter("goodsIds["+ i +"]", goodses[i].goodsId);
				request.addParameter("goodsCounts["+ i +"]", goodses[i].count);
			}

		}

		return request.post().getObject(SubmitPaymentDto.class);

	}


	public PaymentDto findById(String id) {
		return newPlayerUri().addPath("/ThirdPartyPay/findById")//
				.addParameter("id", id)//
				.get().getObject(PaymentDto.class);
	}


	/**
	 * 购买物品
	 */
	public static class GoodsParameter {
		public String goodsId;
		public int count;

		private GoodsParameter() {
		}

		public GoodsParameter(String goodsId, int count) {
			this.goodsId = goodsId;
			this.count = count;
		}
	}
}
