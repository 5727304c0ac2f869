"""Backend stand-in: member centre endpoints (the Me tab's profile and counters, upgrade conditions,
collection, coupons, vouchers and gift vouchers with redeem codes, messages and notices, the top-up
centre)."""
import base64
import datetime
import sys
import time

import server as S
from server import Fail, ok, route, page


def now():
    return time.strftime('%Y-%m-%d %H:%M:%S')


def day(offset=0):
    return (datetime.date.today() + datetime.timedelta(days=offset)).isoformat()


def mine(rows, user):
    return [r for r in rows if r['userId'] == user['id']]


# ---- Me tab ----

@route('/v4/member/user/getUserInformation')
def user_information(req):
    user = req.need_user()
    import routes_order
    import routes_task
    import routes_wallet
    coupons = [c for c in mine(S.STATE.user_coupons, user) if coupon_stat(c) == 1]
    orders = [o['status'] for o in routes_order.orders_of(user)]
    refunds = [r for r in mine(S.STATE.refunds, user) if r['status'] in routes_order.REFUND_OPEN]
    taken = {c['taskId'] for c in routes_task.claims(user)}
    return ok({
        'userId': user['id'], 'nickName': user.get('nickName') or user.get('nikename') or user.get('phone'),
        'headImgUrl': user.get('headImgUrl', ''), 'loginMobile': user.get('phone'),
        'userRole': user.get('userMemberRole') or 'GUEST', 'userMemberRole': user.get('userMemberRole', ''),
        'memberExpiredTimes': user.get('memberExpiredTimes', ''), 'haveParent': bool(user.get('parentId')),
        'couponCount': len(coupons), 'userCollectionCount': len(collected(user)),
        'goldNumber': '%.2f' % routes_wallet.wallet(user)['gold'],
        'waitPayCount': orders.count(0), 'waitShipCount': orders.count(2), 'waitReceivingCount': orders.count(3),
        'refundedCount': len(refunds),
        'taskUnreadCount': len([t for t in S.STATE.tasks if routes_task.current(t) and t['taskId'] not in taken]),
        'ifBuyLiveEightThousand': 0, 'currentTime': now()})


@route('/v4/member/user/user_upgrade_conditions')
def upgrade_conditions(req):
    """The upgrade conditions with the user's figures: the paid sales of the user's shop, the shop
    owners among the direct members and in the whole team (a user without a shop: the users under
    him by referrer, no sales)."""
    user = req.need_user()
    import routes_shop
    if routes_shop.role(user) in S.STATE.shop_roles:
        s = routes_shop.shop(user)
        members, sales = s['members'], sum(o['total'] for o in routes_shop.paid(s))
    else:
        members, sales = routes_shop.team_users(user), 0
    owners = [m for m in members if m['role'] in routes_shop.OWNER_ROLES]
    current = {'sales': '%.2f' % sales, 'invites': str(len([m for m in owners if m['direct']])), 'team': str(len(owners))}
    rows = [{'valueName': c['valueName'], 'targetValue': c['targetValue'], 'currentValue': current[c['field']]}
            for c in S.STATE.upgrade_conditions]
    met = all(float(r['currentValue']) >= float(r['targetValue']) for r in rows)
    return ok({'ifMeetConditions': '1' if met else '0', 'ifApply': '1' if user['id'] in S.STATE.upgrade_applies else '0',
               'list': rows})


@route('/member/user/upgradeMember')
def upgrade_member(req):
    user = req.need_user()
    if upgrade_conditions(req)['data']['ifMeetConditions'] != '1':
        raise Fail('未达到升级条件')
    if user['id'] not in S.STATE.upgrade_applies:
        S.STATE.upgrade_applies.append(user['id'])
    return ok()


@route('/hxpay/account/getAccountStatus')
def hxb_status(req):
    req.need_user()
    raise Fail('未开通', 201)


@route('/v4/activity/findCollectCardTime')
def collect_card_time(req):
    return ok({'enable': False})


# ---- collection (the goods detail's add/cancel keeps the spu ids in S.STATE.goods_collected) ----

def collected(user):
    return S.STATE.__dict__.setdefault('goods_collected', {}).setdefault(user['id'], [])


@route('/member/spu/queryAll_collection')
def collections(req):
    goods = sys.modules['routes_goods']
    rows = []
    for spu_id in reversed(collected(req.need_user())):
        g = goods.spu(spu_id)
        rows.append({'collectionId': g['spuId'], 'spuId': g['spuId'], 'spuname': g['spuTitle'],
                     'imageUrl': goods.IMG % (g['spuId'], 1), 'showPrice': goods.now_price(g), 'originalPrice': g['originalPrice']})
    return ok({'pageList': page(rows, req)})


@route('/spu/delete_collection')
def delete_collections(req):
    mine = collected(req.need_user())
    for i in str(req.get('collectionIds', '')).split(','):
        if i.isdigit() and int(i) in mine:
            mine.remove(int(i))
    return ok()


# ---- coupons ----

def coupon_stat(c):
    """1 unused, 2 used, 3 expired (unused past its last day)."""
    if c['state'] == 2:
        return 2
    return 3 if c['outDateStr'] < day() else 1


@route('/v4/coupon/couponPersonalCenter')
def coupon_centre(req):
    user = req.need_user()
    out = []
    for t in S.STATE.coupon_templates:
        got = len([c for c in mine(S.STATE.user_coupons, user) if c['couponId'] == t['couponId']])
        out.append({'couponId': t['couponId'], 'couponName': t['couponName'], 'couponAmount': str(t['couponAmount']),
                    'useCondition': str(t['useCondition']), 'description': t['description'],
                    'reachReceiveLimit': 1 if got >= t['receiveLimit'] else 0,
                    'expireTimeStr': '领取后%d天内有效' % t['days']})
    return ok(out)


@route('/v4/coupon/provideCoupon2User')
def receive_coupon(req):
    user = req.need_user()
    t = next((t for t in S.STATE.coupon_templates if t['couponId'] == str(req.get('couponId'))), None)
    if t is None:
        raise Fail('优惠券不存在')
    if len([c for c in mine(S.STATE.user_coupons, user) if c['couponId'] == t['couponId']]) >= t['receiveLimit']:
        raise Fail('已达领取上限')
    S.STATE.user_coupons.append({'id': S.STATE.next_id(), 'userId': user['id'], 'couponId': t['couponId'], 'state': 1,
                                 'startDateStr': day(), 'outDateStr': day(t['days'])})
    return ok()


@route('/v4/coupon/selectMyCoupons')
def my_coupons(req):
    user = req.need_user()
    stat = req.int('stat', 1)
    templates = {t['couponId']: t for t in S.STATE.coupon_templates}
    out = []
    for c in mine(S.STATE.user_coupons, user):
        if coupon_stat(c) == stat:
            t = templates[c['couponId']]
            out.append({'id': c['id'], 'couponId': int(t['couponId']), 'couponName': t['couponName'],
                        'amount': t['couponAmount'], 'useCondition': t['useCondition'], 'description': t['description'],
                        'startDateStr': c['startDateStr'], 'outDateStr': c['outDateStr'], 'allowTransfer': 0})
    return ok(out)


@route('/v4/coupon/getShareTarget')
def coupon_share_target(req):
    req.need_user()
    return ok(0)


# ---- vouchers (certs): status 3 unused, 0 used, 1 given and waiting, 2 given and redeemed ----

def cert_templates():
    return {t['certType']: t for t in S.STATE.cert_templates}


def new_cert(user, cert_type, sender=None):
    t = cert_templates()[cert_type]
    cid = S.STATE.next_id()
    cert = {'certId': str(cid), 'userId': user['id'], 'certType': cert_type, 'certName': t['certName'],
            'certNum': 'NO%08d' % cid, 'certValue': t['certValue'], 'isGiftGiving': t['isGiftGiving'],
            'ableExchangeSku': '', 'redeemCode': '', 'certStatus': '3', 'certStatusName': '未使用',
            'endTime': day(t['days']), 'useTime': '', 'user': sender or '', 'count': 1, 'gift': t['gift']}
    S.STATE.user_certs.append(cert)
    return cert


def show(cert):
    return {k: v for k, v in cert.items() if k not in ('userId', 'gift', 'giver')}


def own_cert(req):
    user = req.need_user()
    cert = next((c for c in mine(S.STATE.user_certs, user) if c['certId'] == str(req.get('certId'))), None)
    if cert is None:
        raise Fail('券不存在')
    return user, cert


@route('/member/cert/listCertByUser')
def certs_by_type(req):
    user = req.need_user()
    groups = {}
    for c in mine(S.STATE.user_certs, user):
        if c['certStatus'] == '3' and not c['gift']:
            g = groups.setdefault(c['certType'], dict(show(c), count=0))
            g['count'] += 1
    return ok(list(groups.values()))


@route('/member/cert/listUntappedCertInfo')
def certs_of_type(req):
    user = req.need_user()
    rows = [show(c) for c in mine(S.STATE.user_certs, user) if c['certType'] == req.int('type') and not c['gift']]
    return ok(page(rows, req))


@route('/member/cert/listUntappedCertGift')
def gift_certs(req):
    user = req.need_user()
    return ok(page([show(c) for c in mine(S.STATE.user_certs, user) if c['gift']], req))


@route('/member/cert/examineCert')
def examine_cert(req):
    user, cert = own_cert(req)
    if cert['certStatus'] != '3' or cert['endTime'] < day():
        raise Fail('该券不可用')
    return ok('')


@route('/member/cert/confirmUseCert')
def use_cert(req):
    user, cert = own_cert(req)
    if cert['certStatus'] != '3' or cert['endTime'] < day():
        raise Fail('该券不可用')
    cert.update(certStatus='0', certStatusName='已使用', useTime=now())
    return ok(msg='使用成功，%s已生效' % cert['certName'])


def give(req):
    user, cert = own_cert(req)
    if cert['certStatus'] != '3':
        raise Fail('该券不可转赠')
    if not cert['isGiftGiving']:
        return ok('-1', msg='该券不可转赠')
    code = 'ZS%d' % S.STATE.next_id()
    cert.update(certStatus='1', certStatusName='已转赠待兑换', redeemCode=code)
    return ok(code)


@route('/member/cert/givingCert')
def give_cert(req):
    return give(req)


@route('/member/cert/givingCertGift')
def give_gift(req):
    return give(req)


@route('/member/cert/exchangeCertByRedeemCode')
def redeem(req):
    """A platform redeem code (single use) or a code that another user's gift produced adds one
    voucher of its type; any other code is refused."""
    user = req.need_user()
    code = str(req.get('redeemCode', '')).strip()
    for r in S.STATE.redeem_codes:
        if r['code'] == code and not r['used']:
            r['used'] = True
            cert = new_cert(user, r['certType'])
            cert['redeemCode'] = code
            return ok()
    for c in S.STATE.user_certs:
        if c['redeemCode'] == code and c['certStatus'] == '1':
            if c['userId'] == user['id']:
                raise Fail('不能兑换自己转赠的券')
            giver = S.STATE.users_by_id().get(c['userId'], {})
            c.update(certStatus='2', certStatusName='转赠成功', user=user.get('phone', ''))
            cert = new_cert(user, c['certType'], sender=giver.get('phone', ''))
            cert['redeemCode'] = code
            return ok()
    raise Fail('兑换码无效')


def records(req, gift):
    user = req.need_user()
    rows = [show(c) for c in mine(S.STATE.user_certs, user)
            if c['gift'] == gift and (c['certStatus'] != '3' or c['user'])]
    return ok(page(rows, req))


@route('/member/cert/listCertDetailListByUserId')
def cert_records(req):
    return records(req, False)


@route('/member/cert/listCertDetailGiftListByUserId')
def gift_records(req):
    return records(req, True)


# ---- messages and notices ----

def reads(user):
    return S.STATE.message_reads.setdefault(str(user['id']), [])


def system_message(user, kind, **detils):
    """Writes a system notice to user, of a type as SNewsDetailListAdapter shows it (1 an order paid,
    2/3 an order shipped, 5 a member joined the team, 8 a sale in a big-account manager's team, ...);
    the areas call this where their state changes as the notice tells."""
    S.STATE.system_messages.insert(0, {'id': S.STATE.next_id(), 'userId': user['id'], 'type': kind,
                                       'date': now(), 'detils': detils})


def team_sale(user, order):
    """An order placed by a member whose referrer is a big-account manager: his sale notice (type 8),
    written when the order is placed, with its amount (the money to pay and the gold) and the gold
    that paid it, and brought up to date when the order is paid."""
    parent = S.STATE.users_by_id().get(user.get('parentId'))
    if not parent or parent.get('userMemberRole') != 'MANAGER':
        return
    gold, paid = order.get('gold', 0), order['status'] in (2, 3, 4)
    state = {'status': '已付款' if paid else '待付款', 'payTime': order['paymentTime'],
             'message': '，'.join((['金币支付%.2f' % gold] if gold else []) + ['订单已付款' if paid else '订单待付款，付款后计入销售额'])}
    for m in mine(S.STATE.system_messages, parent):
        if m['type'] == 8 and m['detils'].get('orderno') == order['orderNo']:
            m['detils'].update(state)
            return
    system_message(parent, 8, title='团队成员下单', orderno=order['orderNo'], name=order['lines'][0]['productName'],
                   amount=round(order['payable'] + gold, 2), **state)


def pop_order_detail(user, no):
    """One of the user's pop shop orders (a shipping notice names it) as the shop's order detail shows it."""
    import routes_pop, routes_shop
    p = S.STATE.pop_shops.get(str(user['id']))
    if p is None:
        raise Fail('订单不存在')
    o = routes_pop.find_order(p, no)
    r, total = o['receiver'], round(float(o['productPrice']) * o['productNum'], 2)
    return ok({'orderNo': o['orderNo'], 'shopName': p['info']['popshopName'], 'orderStatus': o['orderStatus'],
               'orderStatusName': routes_shop.STATUS_NAMES[o['orderStatus']], 'gmtCreate': o['gmtCreate'],
               'paymentTime': o['gmtCreate'] if o['orderStatus'] in routes_shop.PAID else '', 'receiverName': r['receiverName'],
               'receiverTel': r['receiverTel'], 'userNickName': r['receiverName'], 'totalSum': total, 'orderAmount': total,
               'orderType': 1, 'orderClient': '1',
               'productDetails': [{'productId': int(o['spuCode'][3:]), 'productNum': o['productNum'], 'productPrice': o['productPrice'],
                                   'productProperty': o['productProperty'], 'productImageUrl': o['productImageUrl'],
                                   'productName': o['productName'], 'logisticsNo': o.get('logisticsNo', ''), 'spuCode': o['spuCode']}],
               'rebateOrderAmountList': [], 'orderGoldList': []})


def messages(user, box):
    """A box's messages, newest first (the system notices are written newest first)."""
    if box == 'B':
        return [dict(m, key='B%s' % m['id']) for m in sorted(S.STATE.marketing_messages, key=lambda m: m['date'], reverse=True)]
    return [dict(m, key='A%s' % m['id']) for m in mine(S.STATE.system_messages, user)]


def unread(user, box):
    return [m for m in messages(user, box) if m['key'] not in reads(user)]


@route('/member/sso/checkUnreadMessage')
def unread_counts(req):
    user = req.need_user()
    a, b = unread(user, 'A'), unread(user, 'B')
    last_a = messages(user, 'A')[:1]
    last_b = messages(user, 'B')[:1]
    return ok({'trasactionCount': len(a), 'marketingCount': len(b), 'total': len(a) + len(b),
               'trasactionMsg': last_a[0]['detils'].get('title', '') if last_a else '',
               'marketingMsg': last_b[0]['title'] if last_b else ''})


@route('/member/sso/updateMessageRead')
def mark_read(req):
    user = req.need_user()
    box = req.get('code')
    if box not in ('A', 'B'):
        raise Fail('消息类型错误')
    reads(user).extend(m['key'] for m in unread(user, box))
    return ok()


def message_page(req, box):
    user = req.need_user()
    rows = page([{k: v for k, v in m.items() if k != 'key'} for m in messages(user, box)], req)
    if not rows:
        return {'status': 202, 'code': 202, 'msg': '暂无信息', 'data': []}
    return ok(rows)


@route('/member/sso/checkMarketingMsg')
def marketing_messages(req):
    return message_page(req, 'B')


@route('/member/sso/checkAppSystemMessage')
def system_messages(req):
    return message_page(req, 'A')


@route('/v4/member/user/select_member_info')
def member_info(req):
    user = req.need_user()
    return ok({'userId': user['id'], 'loginMobile': user.get('phone'), 'userMemberRole': user.get('userMemberRole', ''),
               'ownerName': user.get('nickName', ''), 'headimgurl': user.get('headImgUrl', ''),
               'source': user.get('source', 'APP'), 'shopName': user.get('shopName', '')})


@route('/img/activity/*')
def activity_picture(req):
    """A picture of the platform's activity notices (the YueKe notice and its page), as the static host serves it."""
    picture = S.STATE.activity_pictures.get('/'.join(req.rest))
    if picture is None:
        raise Fail('no such image', 404)
    return base64.b64decode(picture)


@route('/shop/getShopNoticeByPk')
def notice(req):
    for n in S.STATE.shop_notices:
        if n['id'] == str(req.get('id')):
            return ok(n)
    raise Fail('公告不存在')


@route('/v4/member/user/member_spu_list')
def member_card_goods(req):
    """The gift goods that open a gold (FANS) or black (NORMAL) card."""
    req.need_user()
    goods = sys.modules['routes_goods']
    rows = [goods.item(goods.spu(i)) for i in S.STATE.member_card_goods.get(req.get('memberRole'), [])]
    items = page(rows, req)
    return ok({'list': items, 'hasNextPage': len(rows) > max(req.int('page', 1), 1) * (req.int('num') or 10)})


# ---- top-up centre: phone credit and fuel cards (the recharge goods are goods like the others) ----

S.STATE.goods.extend(S.STATE.recharge_goods)
CARRIERS = {'CM': '移动', 'CU': '联通', 'CT': '电信'}


def segment(phone):
    """(carrier code, province code) of a mobile number, or None for a number no carrier has."""
    if len(phone) != 11 or not phone.isdigit():
        return None
    return S.STATE.phone_segments.get(phone[:3])


@route('/vbankprod-webapp/interfaceOrder/phoneArea')
def phone_area(req):
    """The top-up provider's number lookup; it answers in its own shape, not the shop's."""
    seg = segment(req.get('phone', ''))
    if seg is None:
        return {'code': '500', 'msg': '请输入正确的手机号码'}
    return {'code': '200', 'msg': 'success', 'supplier_type': seg[0], 'province_type': seg[1]}


@route('/member/bianwa/submitBianwaOrder')
def submit_top_up(req):
    """A top-up order for a phone number or a fuel card; it starts unpaid like every order."""
    user = req.need_user()
    orders = sys.modules['routes_order']
    g = orders.sku(req.get('productId'))
    number = req.get('businessNo', '')
    if g is None or g['spuId'] not in [r['spuId'] for r in S.STATE.recharge_goods] or orders.limit(g) < 1:
        raise Fail('商品已下架')
    if g['spuId'] == 29780:
        if len(number) != 19 or not number.startswith('100011'):
            raise Fail('请输入正确的加油卡号')
    else:
        seg = segment(number)
        if seg is None or CARRIERS[seg[0]] not in g['prop']:
            raise Fail('充值号码与面值不符')
    order = {'orderNo': orders.order_no(), 'userId': user['id'], 'status': 0, 'created': time.time(), 'paymentTime': '',
             'payMethod': '', 'itemTotal': float(g['price']), 'coupon': 0.0, 'carriage': 0.0, 'payable': float(g['price']),
             'address': {'receiverName': '', 'receiverTel': number, 'provinceName': '', 'cityName': '', 'districtName': '',
                         'streetAddress': ''},
             'shopName': g['shopName'], 'logistics': None, 'lines': [dict(orders.line_of(g, 1), remark=number)]}
    S.STATE.orders.append(order)
    return ok({'transactionNo': order['orderNo'], 'transactionPriceRmb': '%.2f' % order['payable']})


# ---- shares: the app records each share before it hands it to WeChat ----

@route('/share/info')
def share_info(req):
    """A share as the sharing user, shop and target record it."""
    S.STATE.__dict__.setdefault('shares', []).append({k: req.get(k, '') for k in ('userid', 'shopid', 'type', 'target')})
    return ok()


@route('/v4/user/share/create')
def share_create(req):
    """A share of a page (its path, trace id and where it went) by the logged-in user."""
    user = req.need_user()
    S.STATE.__dict__.setdefault('shares', []).append(
        {'userid': user['id'], 'target': req.get('pagePath', ''), 'traceId': req.get('traceId', ''), 'type': req.get('shareTarget', '')})
    return ok()
