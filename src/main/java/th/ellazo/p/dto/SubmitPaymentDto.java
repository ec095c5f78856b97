/*
 * Carries the signed order content and the keys for submitting a payment, with string constants
 * for payment and order types. Each constant equals its own name, and the constants are static but
 * not final.
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;

public class SubmitPaymentDto extends Dto {
    public String content;//订单信息
    public String sign;//签名
    public String id;
    public String appkey;
    public String appsecret;
    public String partnerkey;
    public String backURL;
    public String paymentType;

    public static class PaymentType {
        public static String AliPay = "AliPay";
        public static String WeChatPay = "WeChatPay";
        public static String UnionPay = "UnionPay";
    }

    public static class OrderType {
        public static String Normal = "Normal";
        public static String Recharge = "Recharge";
    }

}
