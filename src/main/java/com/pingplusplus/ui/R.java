package com.pingplusplus.ui;

public final class R {

    private R() {
    }

    public static final class anim {
        public static final int dialog_enter = 0x7f010016;
        public static final int dialog_exit = 0x7f010017;

        private anim() {
        }
    }


    public static final class color {
        public static final int gray  = 0x7f0600c7;
        public static final int white = 0x7f06019e;

        private color() {
        }
    }


    public static final class drawable {
        public static final int pingpp_alipay                             = 0x7f0801dd;
        public static final int pingpp_baidu                              = 0x7f0801df;
        public static final int pingpp_baidupay                           = 0x7f0801e0;
        public static final int pingpp_channel_item_selector              = 0x7f0801e1;
        public static final int pingpp_cmbkb                              = 0x7f0801e2;
        public static final int pingpp_common_pay_button_blue             = 0x7f0801e3;
        public static final int pingpp_common_pay_button_green            = 0x7f0801e4;
        public static final int pingpp_common_pay_channel_btton           = 0x7f0801e5;
        public static final int pingpp_done                               = 0x7f0801e6;
        public static final int pingpp_failed                             = 0x7f0801e7;
        public static final int pingpp_huabei                             = 0x7f0801e8;
        public static final int pingpp_jingdongpay                        = 0x7f0801e9;
        public static final int pingpp_nocard                             = 0x7f0801ea;
        public static final int pingpp_qq                                 = 0x7f0801eb;
        public static final int pingpp_shopping                           = 0x7f0801ec;
        public static final int pingpp_success                            = 0x7f0801ed;
        public static final int pingpp_unionpay                           = 0x7f0801ee;
        public static final int pingpp_unipay                             = 0x7f0801ef;
        public static final int pingpp_wechat                             = 0x7f0801f0;
        public static final int pingpp_wepay                              = 0x7f0801f1;
        public static final int pingpp_yibaopay                           = 0x7f0801f2;

        private drawable() {
        }
    }


    public static final class string {
        public static final int pingpp_add_new_card                       = 0x7f110116;
        public static final int pingpp_alipay                             = 0x7f110117;
        public static final int pingpp_back_activity_pay                  = 0x7f110118;
        public static final int pingpp_bfb                                = 0x7f110119;
        public static final int pingpp_bfb_wap                            = 0x7f11011a;
        public static final int pingpp_cmbkb                              = 0x7f11011b;
        public static final int pingpp_continue_buy                       = 0x7f11011c;
        public static final int pingpp_copyright                          = 0x7f11011d;
        public static final int pingpp_create_bill                        = 0x7f11011e;
        public static final int pingpp_huabei                             = 0x7f11011f;
        public static final int pingpp_jdpay_wap                          = 0x7f110120;
        public static final int pingpp_label_amount                       = 0x7f110121;
        public static final int pingpp_label_bill_name                    = 0x7f110122;
        public static final int pingpp_pay_complete                       = 0x7f110123;
        public static final int pingpp_pay_failed                         = 0x7f110124;
        public static final int pingpp_prompt_pay_falied                  = 0x7f110125;
        public static final int pingpp_qpay                               = 0x7f110126;
        public static final int pingpp_title_activity_pay                 = 0x7f110127;
        public static final int pingpp_title_activity_pay_failed          = 0x7f110128;
        public static final int pingpp_title_activity_pay_filed           = 0x7f110129;
        public static final int pingpp_title_activity_pay_successed       = 0x7f11012a;
        public static final int pingpp_title_activity_success             = 0x7f11012b;
        public static final int pingpp_upacp                              = 0x7f11012c;
        public static final int pingpp_wechat                             = 0x7f11012d;
        public static final int pingpp_yeepay_wap                         = 0x7f11012e;

        private string() {
        }
    }


    public static final class attr {
        public static final int matProg_barColor                          = 0x7f0401fd;
        public static final int matProg_barSpinCycleTime                  = 0x7f0401fe;
        public static final int matProg_barWidth                          = 0x7f0401ff;
        public static final int matProg_circleRadius                      = 0x7f040200;
        public static final int matProg_fillRadius                        = 0x7f040201;
        public static final int matProg_linearProgress                    = 0x7f040202;
        public static final int matProg_progressIndeterminate             = 0x7f040203;
        public static final int matProg_rimColor                          = 0x7f040204;
        public static final int matProg_rimWidth                          = 0x7f040205;
        public static final int matProg_spinSpeed                         = 0x7f040206;

        private attr() {
        }
    }


    public static final class id {
        public static final int button                                    = 0x7f0900ed;
        public static final int category_name                             = 0x7f09010c;
        public static final int count                                     = 0x7f09015c;
        public static final int iv_pay_channel_icon                       = 0x7f090367;
        public static final int lv_pay_channel                            = 0x7f0904ac;
        public static final int name                                      = 0x7f090523;
        public static final int pingpp_linear_success                     = 0x7f0905bb;
        public static final int pingpp_pay_progress                       = 0x7f0905bc;
        public static final int pingpp_pay_success_icon                   = 0x7f0905bd;
        public static final int pingpp_pay_success_text1                  = 0x7f0905be;
        public static final int textview_total_money                      = 0x7f09087c;
        public static final int tv_pay_channel_name                       = 0x7f0909aa;

        private id() {
        }
    }


    public static final class layout {
        public static final int fragment_pay_way_dialog                   = 0x7f0c013b;
        public static final int pingpp_activity_pay                       = 0x7f0c0226;
        public static final int pingpp_activity_pay_successed             = 0x7f0c0227;
        public static final int pingpp_bill_item                          = 0x7f0c0228;
        public static final int pingpp_pay_channel_item                   = 0x7f0c0229;

        private layout() {
        }
    }


    public static final class style {
        public static final int AppTheme                                  = 0x7f12000b;
        public static final int CustomPayDialog                           = 0x7f1200d5;
        public static final int mystyle                                   = 0x7f120291;

        private style() {
        }
    }


    public static final class styleable {
        public static final int    ProgressWheel_matProg_barColor           = 0;
        public static final int    ProgressWheel_matProg_barSpinCycleTime   = 1;
        public static final int    ProgressWheel_matProg_barWidth           = 2;
        public static final int    ProgressWheel_matProg_circleRadius       = 3;
        public static final int    ProgressWheel_matProg_fillRadius         = 4;
        public static final int    ProgressWheel_matProg_linearProgress     = 5;
        public static final int    ProgressWheel_matProg_progressIndeterminate = 6;
        public static final int    ProgressWheel_matProg_rimColor           = 7;
        public static final int    ProgressWheel_matProg_rimWidth           = 8;
        public static final int    ProgressWheel_matProg_spinSpeed          = 9;
        public static final int[]  ProgressWheel                            = { 0x7f0401fd, 0x7f0401fe, 0x7f0401ff, 0x7f040200, 0x7f040201, 0x7f040202,
                0x7f040203, 0x7f040204, 0x7f040205, 0x7f040206
                                                                              };

        private styleable() {
        }
    }

}
