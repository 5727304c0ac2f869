"""Backend stand-in: order preview and submit, payment checks, gift vouchers exchanged for goods, my
orders, logistics and after-sales.

The coupons an order can use are those the user has received (the member area's user_coupons).
A new account has no orders. The seeded users that an entry of cart_order_seed (data_cart.json) names
get its order when first seen: the buyers 13800000003-5 one paid and waiting for shipment, one shipped
with a logistics trace, one received with a return the service desk has approved; 13800000004 also a
paid co-branded card order whose card is still to be applied for. Orders submitted from the app start
unpaid; the gold the buyer chooses to use (up to the amount to pay) is taken off at once; the payment
stand-ins never pay, so they stay unpaid, and close after 30 minutes as the app's countdown says,
giving back their stock, coupon and gold.
An order's type is a member order (3) when it holds member goods (isMemberSpu), else a goods order (4).
"""
import base64
import json
import sys
import time

import server as S
from server import Fail, ok, route
from routes_cart import money, now, sku, set_stock, limit, cart_of, remove_from_cart, find_address, default_address, route_if_free

S.STATE.orders = []         # every order
S.STATE.refunds = []        # every after-sale application, newest last
S.STATE.order_seeded = set()
PAY_WINDOW = 30 * 60
REFUND_OPEN = (1, 2, 3, 7, 9, 10, 11)        # statuses of an application still going on
REFUND_TABS = {'WR': REFUND_OPEN, 'AR': (5, 8), 'CR': (0, 4, 6)}
MEMBER_ORDER, GOODS_ORDER, CARD_ORDER = 3, 4, 11


def order_no():
    return 'QS%s%d' % (time.strftime('%Y%m%d'), S.STATE.next_id())


def line_of(g, num):
    return {'productId': g['productId'], 'num': num, 'price': g['price'], 'productName': g['productName'],
            'productImageUrl': g['productImageUrl'], 'prop': g['prop'], 'spucode': g['spucode'],
            'overseas': g['overseas'], 'detailsStatus': 0, 'refunded': 0, 'remark': ''}


def seed(user):
    """The sample orders of a seeded user (see the module's comment)."""
    if user['id'] in S.STATE.order_seeded:
        return
    S.STATE.order_seeded.add(user['id'])
    for s in S.STATE.cart_order_seed:
        if user.get('phone') not in s['phones']:
            continue
        goods = [sku(l['productId']) or l for l in s['lines']]   # a card line carries its own goods
        lines = [line_of(g, l['num']) for g, l in zip(goods, s['lines'])]
        total = sum(float(l['price']) * l['num'] for l in lines)
        order = {'orderNo': order_no(), 'userId': user['id'], 'status': s['status'], 'lines': lines,
                 'orderType': s.get('orderType', GOODS_ORDER), 'cardState': s.get('cardState', 0),
                 'created': time.time() - s['days_ago'] * 86400, 'paymentTime': now(s['days_ago'] - 0.01),
                 'payMethod': 'ALIPAY', 'itemTotal': total, 'coupon': 0.0, 'carriage': 0.0, 'payable': total,
                 'address': {'receiverName': '张三', 'receiverTel': user.get('phone') or '13800000000',
                             'provinceName': '上海市', 'cityName': '上海市', 'districtName': '浦东新区',
                             'streetAddress': '世纪大道100号'},
                 'shopName': goods[0]['shopName'], 'logistics': None}
        if s.get('logistics'):
            lg = s['logistics']
            order['logistics'] = {'company': lg['company'], 'phone': lg['phone'], 'no': lg['no'] % S.STATE.next_id(),
                                  'traces': [{'context': t, 'time': now(s['days_ago'] - d)} for t, d in lg['traces']]}
        S.STATE.orders.append(order)
        if s.get('refund'):
            r = s['refund']
            line = lines[0]
            line['detailsStatus'] = 1
            S.STATE.refunds.append({'refundNo': 'TK%d' % S.STATE.next_id(), 'userId': user['id'], 'orderNo': order['orderNo'],
                                    'productIds': [line['productId']], 'type': r['type'], 'status': r['status'],
                                    'reason': r['reason'], 'num': line['num'], 'remark': '', 'imageUrls': '',
                                    'amount': float(line['price']) * line['num'], 'created': now(r['days_ago']),
                                    'serviceRemark': r['remark'], 'resend': None})


def close_overdue(order):
    if order['status'] == 0 and time.time() - order['created'] > PAY_WINDOW:
        order['status'] = 1
        give_back(order)


def give_back(order):
    """A closed unpaid order returns its stock, its coupon and its gold."""
    for l in order['lines']:
        g = sku(l['productId'])
        if g is not None:
            set_stock(g, int(g['stock']) + l['num'])
    for c in S.STATE.user_coupons:
        if c['id'] == order.get('couponHeldId'):
            c['state'] = 1
    if order.get('gold'):
        buyer = S.STATE.users_by_id()[order['userId']]
        sys.modules['routes_wallet'].add_gold(buyer, order['gold'], 'REFUND', 'INCOME', '订单关闭退回金币')


def orders_of(user):
    seed(user)
    mine = [o for o in S.STATE.orders if o['userId'] == user['id']]
    for o in mine:
        close_overdue(o)
    return sorted(mine, key=lambda o: -o['created'])


def find_order(user, no):
    order = next((o for o in orders_of(user) if o['orderNo'] == str(no)), None)
    if order is None:
        raise Fail('订单不存在')
    return order


# ---- preview, coupons, submit ----

def parse_lines(req):
    """The order lines that orderDetRec names: [(sku, number, remark)]."""
    try:
        rec = json.loads(req.get('orderDetRec') or '')
    except ValueError:
        raise Fail('订单商品有误')
    if not isinstance(rec, list) or not rec:
        raise Fail('请选择商品')
    out = []
    for item in rec:
        g = sku(item.get('productId'))
        try:
            num = int(item.get('number'))
        except (TypeError, ValueError):
            num = 0
        if g is None or not g['released']:
            raise Fail('商品已下架')
        if num < 1:
            raise Fail('购买数量有误')
        if num > limit(g):
            raise Fail('%s库存不足，最多可购买%d件' % (g['productName'], limit(g)))
        out.append((g, num, item.get('orderRemark') or ''))
    return out


def coupon_param(lines):
    return ','.join('%d:%d' % (g['productId'], n) for g, n, _ in lines)


def usable_coupons(user, total):
    """The coupons the user has received (the member area's user_coupons), unused and in date, whose
    threshold the goods total reaches, each with its template's name and amount."""
    member = sys.modules['routes_member']
    templates = {t['couponId']: t for t in S.STATE.coupon_templates}
    out = []
    for c in S.STATE.user_coupons:
        t = templates.get(c['couponId'])
        if c['userId'] == user['id'] and t and member.coupon_stat(c) == 1 and t['useCondition'] <= total + 1e-9:
            out.append({'id': c['id'], 'couponId': c['couponId'], 'amount': t['couponAmount'], 'couponName': t['couponName'],
                        'description': t['description'], 'useCondition': t['useCondition'],
                        'startDate': c['startDateStr'], 'outDate': c['outDateStr'], 'held': c})
    return out


def chosen_coupon(user, req, total):
    if not req.get('couponId') or req.get('couponId') == '0':
        return None
    c = next((c for c in usable_coupons(user, total) if str(c['id']) == str(req.get('couponId'))), None)
    if c is None:
        raise Fail('该优惠券不可用于本订单')
    return c


def priced(user, req):
    lines = parse_lines(req)
    total = round(sum(float(g['price']) * n for g, n, _ in lines), 2)
    coupon = chosen_coupon(user, req, total)
    off = float(coupon['amount']) if coupon else 0.0
    return lines, total, coupon, off


def order_type(lines):
    goods = sys.modules['routes_goods']
    return MEMBER_ORDER if any(goods.spu(g['spuId']).get('isMemberSpu') for g, _, _ in lines) else GOODS_ORDER


def role(user):
    return user.get('userMemberRole') or 'GUEST'


def usable_gold(user, price):
    """The user's gold that an order of this price can take: all of it, up to the price (a gold coin
    is worth a yuan)."""
    return min(sys.modules['routes_wallet'].wallet(user)['gold'], round(price, 2))


@route('/member/order/confirmOrder')
def confirm_order(req):
    user = req.need_user()
    lines, total, coupon, off = priced(user, req)
    address = find_address(user, req.get('addressId')) if req.get('addressId') else None
    return ok({'orderDetailList': [{'productId': g['productId'], 'productName': g['productName'], 'num': n,
                                    'productImageUrl': g['productImageUrl'], 'prop': g['prop'],
                                    'priced': g['price'], 'importDuties': '0', 'salesChannel': '', 'mark': r,
                                    'memberRole': '', 'skuRebate': 0} for g, n, r in lines],
               'ifSupportDelivery': 1 if address else 2, 'itemPriceTotal': money(total), 'price': money(total - off),
               'shopName': lines[0][0]['shopName'], 'shortName': lines[0][0]['shopName'], 'carriageTotal': '0.00',
               'salePriceActivity': '0', 'salePriceCoupon': off, 'ratePrice': '0', 'goldNumber': money(usable_gold(user, total - off)),
               'needIdCard': 0, 'canuseCouponParam': coupon_param(lines), 'memberRole': '', 'userRole': role(user),
               'discountMember': '0', 'rebateMember': '0', 'rebateMemberMonth': '0',
               'isOverseas': any(g['overseas'] for g, _, _ in lines), 'sendActivityGold': '0', 'orderType': order_type(lines),
               'carriageSubPrice': '0', 'carriageSubPriceCondition': '0', 'carriageAddPrice': '0',
               'carriageMidPrice': '0'})


@route('/v4/coupon/orderCanUseCouponList')
def order_coupons(req):
    user = req.need_user()
    total = 0.0
    for part in (req.get('spuMsg') or '').split(','):
        pid, _, num = part.partition(':')
        g = sku(pid)
        if g is not None and num.isdigit():
            total += float(g['price']) * int(num)
    return ok([dict({k: v for k, v in c.items() if k != 'held'}, ctype=0, useCondition=str(c['useCondition']))
               for c in usable_coupons(user, total)])


@route('/v4/order/orderNotice')
def order_notice(req):
    return ok({'ifShow': '0', 'title': '', 'context': ''})


@route_if_free('/member/user/idCardInfoShow')
def id_card_info(req):
    req.need_user()
    return ok({'name': None, 'idCard': None, 'idCardFrontUrl': None, 'idCardBackUrl': None})


@route('/member/order/submitOrder')
def submit_order(req):
    user = req.need_user()
    lines, total, coupon, off = priced(user, req)
    address = find_address(user, req.get('addressId'))
    if address is None:
        raise Fail('请选择收货地址')
    for g, n, _ in lines:
        set_stock(g, int(g['stock']) - n)
    gold = usable_gold(user, total - off) if req.get('isUseGold') == '1' else 0.0
    order = {'orderNo': order_no(), 'userId': user['id'], 'status': 0, 'created': time.time(), 'paymentTime': '',
             'payMethod': '', 'itemTotal': total, 'coupon': off, 'carriage': 0.0, 'payable': round(total - off - gold, 2),
             'gold': gold,
             'address': {k: address[k] for k in ('receiverName', 'receiverTel', 'provinceName', 'cityName',
                                                 'districtName', 'streetAddress')},
             'shopName': lines[0][0]['shopName'], 'logistics': None,
             'couponHeldId': coupon['id'] if coupon else None, 'orderType': order_type(lines), 'cardState': 0,
             'lines': [dict(line_of(g, n), remark=r) for g, n, r in lines]}
    if coupon:
        coupon['held']['state'] = 2
    if gold:
        sys.modules['routes_wallet'].add_gold(user, gold, 'CONSUMPTION', 'EXPENSES', '订单%s使用金币' % order['orderNo'])
    S.STATE.orders.append(order)
    sys.modules['routes_member'].team_sale(user, order)
    if req.get('cartIds'):
        remove_from_cart(user, req.get('cartIds'))
    return ok({'transactionNo': order['orderNo'], 'transactionPriceRmb': money(order['payable'])})


# ---- payment: the stand-ins never pay ----

def unpaid(user, no):
    order = find_order(user, no)
    if order['status'] != 0:
        raise Fail('订单已关闭或已支付')
    return order


@route('/member/orderpay/prePayCheck')
def pre_pay_check(req):
    order = unpaid(req.need_user(), req.get('transactionNo'))
    return ok({'useWXPayChannel': 'PINGPULS', 'useEpay': False,
               'isOverSeas': any(l['overseas'] for l in order['lines'])})


@route('/member/orderpay/prePayByPING')
def pre_pay_by_ping(req):
    order = unpaid(req.need_user(), req.get('transactionNo'))
    channel = 'alipay' if req.get('payMethod') == 'ALIPAY' else 'wx'
    return ok(json.dumps({'object': 'charge', 'order_no': order['orderNo'], 'channel': channel,
                          'amount': int(round(order['payable'] * 100)), 'paid': False}))


@route('/member/orderpay/payByQQSK')
def pay_by_gold(req):
    """Only an order that costs nothing is settled here: one whose gold, taken off when it was
    submitted, covers what its coupon left to pay."""
    order = unpaid(req.need_user(), req.get('transactionNo'))
    if order['payable'] > 0:
        raise Fail('金币不足，请选择其他支付方式')
    order.update(status=2, paymentTime=now(), payMethod='QQSKPAY')
    gold = order.get('gold', 0)
    sys.modules['routes_member'].system_message(req.user, 1, title='订单支付成功', trasactionNo=order['orderNo'], amount=round(order['payable'] + gold, 2),
                                                gold=gold, payTime=order['paymentTime'], message='已用金币支付')
    sys.modules['routes_member'].team_sale(req.user, order)
    return ok()


@route('/member/order/getInfoAfterPay')
def info_after_pay(req):
    """What the payment result page adds for a paid order: goods orders open no membership, live,
    pop shop or card game, so nothing."""
    order = find_order(req.need_user(), req.get('transactionNo'))
    if order['status'] in (0, 1):
        raise Fail('订单未支付')
    return ok({'msg': ''})


# ---- member orders: before paying, the buyer confirms the details that the shop's contract takes ----

@route('/member/user/single_info')
def buyer_info(req):
    """The buyer's own details and the shop that the buyer joins (parentId, else the buyer's referrer)."""
    user = req.need_user()
    account = sys.modules['routes_account']
    shop = account.user_by_id(req.get('parentId') or '') or account.user_by_id(user.get('parentId') or '') or {}
    return ok({'selfHeadimgurl': user.get('headImgUrl', ''), 'gender': user.get('gender', ''),
               'ownerName': user.get('realName', ''), 'weixinNumber': user.get('wxNo', ''), 'loginMobile': user['phone'],
               'shopHeadimgurl': shop.get('headImgUrl', ''), 'shopName': shop.get('shopName', ''),
               'shopOwnerName': shop.get('realName', ''), 'shopLoginMobile': shop.get('phone', '')})


@route('/message/sendConfirmUserInfoCode')
def buyer_info_code(req):
    user = req.need_user()
    if req.get('loginMobile') != user['phone']:
        raise Fail('请输入本人手机号')
    return sys.modules['routes_account'].issue_code(user['phone'], '【全球时刻】您正在确认加盟信息，验证码是%s。')


@route('/member/user/update_info')
def buyer_info_confirm(req):
    """Keeps the name and WeChat id that the buyer confirmed with the code sent to the buyer's phone."""
    user = req.need_user()
    name, wechat = (req.get('ownerName') or '').strip(), (req.get('weixinNumber') or '').strip()
    if not name or not wechat:
        raise Fail('请填写姓名和微信号')
    if req.get('loginMobile') != user['phone']:
        raise Fail('请输入本人手机号')
    sys.modules['routes_account'].check_code(user['phone'], req.get('verificationCode'))
    user.update(realName=name, wxNo=wechat)
    return ok()


# ---- gift vouchers (the member area's user_certs) exchanged for goods ----

def gift_certs_for(user, price):
    """The user's gift vouchers, unused and in date, whose value covers price."""
    member = sys.modules['routes_member']
    return [c for c in member.mine(S.STATE.user_certs, user) if c['gift'] and c['certStatus'] == '3'
            and c['endTime'] >= member.day() and float(c['certValue']) >= price - 1e-9]


@route('/member/cert/listUntappedCertGiftByProduct')
def gift_certs_by_product(req):
    """The gift vouchers that can take one of the goods spuId names (its cheapest SKU)."""
    user = req.need_user()
    g = sys.modules['routes_goods'].spu(req.get('spuId'))
    if g is None:
        raise Fail('商品不存在')
    price = min(float(s['price']) for s in g['skus'])
    return ok([sys.modules['routes_member'].show(c) for c in gift_certs_for(user, price)])


@route('/member/cert/processCertAndOrder')
def exchange_order(req):
    """Settles a submitted unpaid order with a gift voucher whose value covers its goods; the voucher is used."""
    user = req.need_user()
    order = unpaid(user, req.get('transNo'))
    cert = next((c for c in gift_certs_for(user, order['itemTotal']) if c['certId'] == str(req.get('certId'))), None)
    if cert is None:
        raise Fail('该礼品券不能兑换本订单商品')
    cert.update(certStatus='0', certStatusName='已使用', useTime=now())
    order.update(status=2, paymentTime=now(), payMethod='CERT', coupon=order['itemTotal'], payable=0.0)
    sys.modules['routes_member'].system_message(user, 1, title='订单支付成功', trasactionNo=order['orderNo'], amount=0, payTime=order['paymentTime'], message='已用礼品券支付')
    sys.modules['routes_member'].team_sale(user, order)
    return ok()


# ---- my orders ----

def display_line(l):
    return {'detailsStatus': l['detailsStatus'], 'productImageUrl': l['productImageUrl'], 'productId': str(l['productId']),
            'productNum': str(l['num']), 'productName': l['productName'], 'productPrice': l['price'],
            'productProperty': l['prop'], 'sendMember': '', 'refundNum': str(l['refunded']), 'salesChannel': ''}


@route('/member/orderList/myOrders')
def my_orders(req):
    user = req.need_user()
    mine = orders_of(user)
    if req.get('orderStatus') not in (None, 'all'):
        mine = [o for o in mine if str(o['status']) == str(req.get('orderStatus'))]
    size = req.int('num', 10) or 10
    number = max(req.int('page', 1), 1)
    return ok([{'orderNo': o['orderNo'], 'orderStatus': o['status'], 'sendMember': '', 'orderType': o.get('orderType', GOODS_ORDER),
                'orderClient': '', 'cardState': o.get('cardState', 0), 'realPayment': money(o['payable']),
                'totalNum': str(sum(l['num'] for l in o['lines'])), 'shopName': o['shopName'], 'userRole': role(user), 'failReason': '',
                'orderDisplayList': [display_line(l) for l in o['lines']]}
               for o in mine[(number - 1) * size:number * size]])


@route('/member/orderDetails/myOrderDetails')
def order_details(req):
    order = find_order(req.need_user(), req.get('orderNo'))
    a, lg = order['address'], order['logistics'] or {}
    paid = order['status'] not in (0, 1)
    return ok({'orderNo': order['orderNo'], 'orderStatus': order['status'], 'orderType': order.get('orderType', GOODS_ORDER),
               'orderClient': '', 'cardState': order.get('cardState', 0), 'showRefund': True, 'shopName': order['shopName'],
               'receiverName': a['receiverName'], 'receiverTel': a['receiverTel'], 'provinceName': a['provinceName'],
               'cityName': a['cityName'], 'districtName': a['districtName'], 'streetName': a['streetAddress'],
               'rmbCoin': money(order['payable']), 'orderProductPriceTotal': money(order['itemTotal']),
               'discountAmount': money(order['coupon']), 'discountActivity': '0.00', 'discountMember': '0.00',
               'orderCarriage': money(order['carriage']), 'ratePrice': '0.00', 'goldCoin': money(order.get('gold', 0)),
               'gmtCreate': time.strftime('%Y-%m-%d %H:%M:%S', time.localtime(order['created'])),
               'paymentTime': order['paymentTime'] if paid else '', 'payMethod': order['payMethod'] if paid else '',
               'orderDetailsWarehouse': [{'shortName': order['shopName'], 'productDetails': [
                   dict(display_line(l), sumPriceRmb=money(float(l['price']) * l['num']), spuCode=l['spucode'],
                        logisticsNo=lg.get('no', ''), expressCompany=lg.get('company', ''), orderRemark=l['remark'])
                   for l in order['lines']]}]})


@route('/member/order/cancelOrder')
def cancel_order(req):
    order = find_order(req.need_user(), req.get('transactionNo'))
    if order['status'] != 0:
        raise Fail('只有待付款的订单可以取消')
    order['status'] = 1
    give_back(order)
    return ok()


@route('/member/order/confirm_receiving')
def confirm_receiving(req):
    order = find_order(req.need_user(), req.get('orderNo'))
    if order['status'] != 3:
        raise Fail('订单未发货，不能确认收货')
    order['status'] = 4
    return ok()


@route('/member/order/deleteOrder')
def delete_order(req):
    order = find_order(req.need_user(), req.get('orderNo'))
    if order['status'] not in (1, 4, 5):
        raise Fail('该订单不能删除')
    S.STATE.orders.remove(order)
    return ok()


# ---- co-branded card orders: the holder's details for the card ----

@route('/Ajax/upload.ashx')
def card_photo_upload(req):
    """A photo for the card form, kept under the name that the answer gives."""
    req.need_user()
    if not req.params.get('file:myfile'):
        raise Fail('请选择图片')
    name = 'card/%d.jpg' % S.STATE.next_id()
    S.STATE.__dict__.setdefault('uploaded_images', {})[name] = req.params['file:myfile']
    return ok({'name': name})


@route('/member/tencentCard/addTencentCardOrderUserInfo')
def card_form(req):
    """Takes the holder's name, ID number and three photos for a paid card order still to apply
    for (cardState 1) or refused (5); the application is then under way (2)."""
    order = find_order(req.need_user(), req.get('orderNo'))
    if order.get('orderType') != CARD_ORDER or order['status'] != 2 or order.get('cardState') not in (1, 5):
        raise Fail('该订单不能领取联名卡')
    name, number = (req.get('realname') or '').strip(), (req.get('idCardNumber') or '').strip().upper()
    if not name:
        raise Fail('请填写姓名')
    if not sys.modules['routes_account'].id_card_ok(number):
        raise Fail('身份证号码不正确')
    photos = [req.get(k) for k in ('idCardFront', 'idCardBack', 'bareheadedPhoto')]
    if not all(p in S.STATE.__dict__.get('uploaded_images', {}) for p in photos):
        raise Fail('请上传身份证正反面照和半身照')
    order.update(cardState=2, cardForm={'realname': name, 'idCardNumber': number, 'photos': photos})
    return ok()


# ---- logistics ----

@route('/v4/order/getOrderLogisticsList')
def order_logistics(req):
    order = find_order(req.need_user(), req.get('orderNo'))
    lg = order['logistics']
    if not lg or order['status'] not in (3, 4, 5):
        return ok([])
    return ok([{'logisticsNo': lg['no'], 'companyName': lg['company'], 'companyPhone': lg['phone'],
                'tracesList': lg['traces']}])


@route('/member/product/logisticsInformation')
def logistics_by_no(req):
    user = req.need_user()
    order = next((o for o in orders_of(user) if o['logistics'] and o['logistics']['no'] == req.get('logisticsNo')), None)
    if order is None:
        raise Fail('暂无物流信息')
    lg = order['logistics']
    return ok({'com': lg['company'], 'nu': lg['no'], 'num': lg['no'],
               'data': [dict(t, ftime=t['time']) for t in lg['traces']]})


# ---- after-sales ----

def order_line(order, product_id):
    line = next((l for l in order['lines'] if str(l['productId']) == str(product_id)), None)
    if line is None:
        raise Fail('订单中没有该商品')
    return line


def refund_goods(order, lines):
    return [{'orderDetilsId': i + 1, 'productId': l['productId'], 'imageUrl': l['productImageUrl'], 'skuname': l['productName'],
             'refundNumber': l['refunded'], 'applyRefundNum': l['num'] - l['refunded'], 'price': l['price'],
             'productProperty': l['prop'], 'productNum': l['num'], 'ratePrice': '0', 'shopId': 0, 'activeGold': 0,
             'tatolAmount': money(float(l['price']) * l['num']), 'spucode': l['spucode'], 'warhousCode': ''}
            for i, l in enumerate(lines)]


def refund_form(order, lines, refund_type):
    amount = sum(float(l['price']) * (l['num'] - l['refunded']) for l in lines)
    return ok({'orderNo': order['orderNo'], 'refundType': refund_type, 'refundAmount': round(amount, 2), 'goldNum': 0,
               'refundNum': sum(l['num'] - l['refunded'] for l in lines), 'refundStatus': 0,
               'orderStatus': order['status'], 'list': refund_goods(order, lines)})


@route('/member/orderRefund/waitGetOrAlreadyToRefund')
def refund_form_received(req):
    order = find_order(req.need_user(), req.get('orderNo'))
    if order['status'] not in (3, 4):
        raise Fail('该订单不能申请售后')
    line = order_line(order, req.get('productId'))
    if line['detailsStatus'] != 0:
        raise Fail('该商品已在售后中')
    return refund_form(order, [line], 1)


@route('/member/orderRefund/waitSendOrderToRefund')
def refund_form_unshipped(req):
    order = find_order(req.need_user(), req.get('orderNo'))
    if order['status'] != 2:
        raise Fail('只有待发货的订单可以取消')
    if any(l['detailsStatus'] != 0 for l in order['lines']):
        raise Fail('取消订单受理中，请勿重复提交')
    return refund_form(order, order['lines'], 0)


def refund_count(line, value):
    try:
        n = int(value)
    except (TypeError, ValueError):
        n = 0
    if n < 1 or n > line['num'] - line['refunded']:
        raise Fail('退货数量有误，最多可退%d件' % (line['num'] - line['refunded']))
    return n


@route('/member/orderRefund/refundPriceCount')
def refund_price(req):
    order = find_order(req.need_user(), req.get('orderNo'))
    line = order_line(order, req.get('productId'))
    n = refund_count(line, req.get('refundNum'))
    return ok({'refundAmount': round(float(line['price']) * n, 2), 'goldNum': 0})


def new_refund(user, order, lines, refund_type, reason, num, req):
    if not (reason or '').strip():
        raise Fail('请选择退款原因')
    refund = {'refundNo': 'TK%d' % S.STATE.next_id(), 'userId': user['id'], 'orderNo': order['orderNo'],
              'productIds': [l['productId'] for l in lines], 'type': refund_type, 'status': 1, 'reason': reason,
              'num': num, 'remark': req.get('userRemark') or '', 'imageUrls': urls(req.get('imageUrls')),
              'amount': round(float(lines[0]['price']) * num if len(lines) == 1
                              else sum(float(l['price']) * l['num'] for l in lines), 2),
              'created': now(), 'serviceRemark': '', 'resend': None}
    for l in lines:
        l['detailsStatus'] = 1
    S.STATE.refunds.append(refund)
    return ok(refund['refundNo'])


def urls(value):
    return ','.join(u for u in (value or '').split(',') if u.strip())


@route('/member/orderRefund/submitWaitGetOrAlready')
def refund_submit_received(req):
    user = req.need_user()
    order = find_order(user, req.get('orderNo'))
    if order['status'] not in (3, 4):
        raise Fail('该订单不能申请售后')
    line = order_line(order, req.get('productId'))
    if line['detailsStatus'] != 0:
        raise Fail('该商品已在售后中')
    if req.get('refundType') == '1' and not urls(req.get('imageUrls')):
        raise Fail('用户凭证中至少上传1张图')
    return new_refund(user, order, [line], req.int('refundType'), req.get('refundReason'),
                      refund_count(line, req.get('refundNum')), req)


@route('/member/orderRefund/waitSendAddRefund')
def refund_submit_unshipped(req):
    user = req.need_user()
    order = find_order(user, req.get('orderNo'))
    if order['status'] != 2:
        raise Fail('只有待发货的订单可以取消', 202)
    if any(l['detailsStatus'] != 0 for l in order['lines']):
        raise Fail('取消订单受理中，请勿重复提交', 202)
    return new_refund(user, order, order['lines'], 0, req.get('refundReason'), sum(l['num'] for l in order['lines']), req)


def find_refund(user, no):
    refund = next((r for r in S.STATE.refunds if r['userId'] == user['id'] and r['refundNo'] == str(no)), None)
    if refund is None:
        raise Fail('售后申请不存在')
    return refund


def refund_lines(user, refund):
    order = find_order(user, refund['orderNo'])
    return order, [l for l in order['lines'] if l['productId'] in refund['productIds']]


@route('/member/orderRefund/refundDetails')
def refund_details(req):
    user = req.need_user()
    seed(user)
    refund = find_refund(user, req.get('refundNo'))
    order, lines = refund_lines(user, refund)
    return ok({'refundNo': refund['refundNo'], 'orderNo': order['orderNo'], 'orderClient': '', 'refundType': refund['type'],
               'refundStatus': refund['status'], 'orderStatus': order['status'], 'refundReason': refund['reason'],
               'refundNum': refund['num'], 'refundAmount': money(refund['amount']), 'goldNum': 0,
               'createTime': refund['created'], 'serviceRemark': refund['serviceRemark'], 'rejectReason': '',
               'serviceReviewRemark': '', 'dateMsg': refund['created'], 'remainTime': None,
               'list': refund_goods(order, lines)})


@route('/member/orderRefund/cancelRefund')
def refund_cancel(req):
    user = req.need_user()
    refund = find_refund(user, req.get('refundNo'))
    if refund['status'] not in (1, 2, 9, 11):
        raise Fail('当前售后状态不能撤销')
    refund['status'] = 0
    for l in refund_lines(user, refund)[1]:
        l['detailsStatus'] = 0
    return ok()


@route('/member/orderRefund/modifyRefundDetailsPage')
def refund_modify_page(req):
    user = req.need_user()
    refund = find_refund(user, req.get('refundNo'))
    order, lines = refund_lines(user, refund)
    return ok({'orderno': order['orderNo'], 'refundType': refund['type'], 'refundReason': refund['reason'],
               'userRemark': refund['remark'], 'imageUrls': refund['imageUrls'], 'refundNum': refund['num'],
               'refundAmount': round(refund['amount'], 2), 'goldNum': 0, 'list': refund_goods(order, lines)})


@route('/member/orderRefund/modifyAlreadyOrderRefund')
def refund_modify(req):
    user = req.need_user()
    refund = find_refund(user, req.get('refundNo'))
    if refund['status'] not in (1, 2, 9, 11):
        raise Fail('当前售后状态不能修改')
    if not (req.get('refundReason') or '').strip():
        raise Fail('请选择退款原因')
    order, lines = refund_lines(user, refund)
    if len(lines) == 1:
        refund['num'] = refund_count(lines[0], req.get('refundNum'))
        refund['amount'] = round(float(lines[0]['price']) * refund['num'], 2)
    refund.update(reason=req.get('refundReason'), remark=req.get('userRemark') or '',
                  imageUrls=urls(req.get('imageUrls')), status=1 if refund['status'] != 11 else 11)
    return ok(refund['refundNo'])


@route('/member/orderRefund/addLogisticsInfo')
def refund_logistics(req):
    user = req.need_user()
    refund = find_refund(user, req.get('refundNo'))
    if refund['status'] != 11:
        raise Fail('当前售后状态不需要填写物流')
    if not (req.get('resendCode') or '').strip() or not (req.get('resendCompany') or '').strip():
        raise Fail('请填写快递单号和快递公司')
    refund.update(status=7, resend={'code': req.get('resendCode'), 'company': req.get('resendCompany')})
    return ok()


@route('/member/orderRefund/getOrderRefund')
def refund_list(req):
    user = req.need_user()
    seed(user)
    mine = [r for r in reversed(S.STATE.refunds) if r['userId'] == user['id']]
    tab = req.get('refundStatus')
    if tab in REFUND_TABS:
        mine = [r for r in mine if r['status'] in REFUND_TABS[tab]]
    size = req.int('num', 10) or 10
    number = max(req.int('page', 1), 1)
    out = []
    for r in mine[(number - 1) * size:number * size]:
        order, lines = refund_lines(user, r)
        out.append({'refundNo': r['refundNo'], 'refundStatus': r['status'], 'refundAmount': money(r['amount']),
                    'shopName': order['shopName'], 'orderClient': '',
                    'list': [{'imageUrl': l['productImageUrl'], 'skuname': l['productName'], 'productProperty': l['prop'],
                              'price': l['price'], 'productNum': l['num'], 'warhousCode': '', 'salesChannel': ''}
                             for l in lines]})
    return ok(out)


# ---- photos of an application: the upload token and the image host's form upload ----

@route_if_free('/Image/getAppUploadToken')
def upload_token(req):
    """The token the app hands to the image host's upload SDK, in that SDK's form (key:sign:policy)."""
    req.need_user()
    policy = json.dumps({'scope': 'shop-images', 'deadline': int(time.time()) + 3600})
    return ok(msg='standin:%d:%s' % (S.STATE.next_id(), base64.urlsafe_b64encode(policy.encode()).decode()))


@route_if_free('/')
def image_host_upload(req):
    """The image host's form upload (the SDK posts token, key and file to the host's root)."""
    if not (req.get('token') or '').startswith('standin:') or not req.get('key'):
        raise Fail('invalid upload token', 401)
    S.STATE.__dict__.setdefault('uploaded_images', {})[req.get('key')] = req.params.get('file:file', b'')
    return {'key': req.get('key'), 'hash': 'Fh%d' % S.STATE.next_id()}
