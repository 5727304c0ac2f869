"""Backend stand-in: the shop owner's back office (shop tab header, sales and income totals by
period, sale order lists, shop orders, team members and their tiers, visitors and what they viewed
and bought, shop settings, steward and teacher).

A user whose member role has a shop gets, the first time one of these endpoints is asked, a shop
built from data_shop.json's shop_seed: its members, their visits and its orders (days ago become
dates). The users who bound the owner as their referrer, and theirs in turn, are members too, as
the users' state has them at each request (a FANS member until he is an owner himself). Totals,
rankings and lists are computed from those orders and visits for the period asked.
"""
import copy
import datetime
import time

import server as S
from server import Fail, ok, route, page

PAID = (2, 3, 4)  # paid and not refunded or closed: to ship, to receive, done
OWNER_ROLES = ('NORMAL', 'ULTIMATE', 'MANAGER')  # the members who are shop owners (店主); the others are FANS


def now():
    return time.strftime('%Y-%m-%d %H:%M:%S')


def day(offset=0):
    return datetime.date.today() - datetime.timedelta(days=offset)


def money(v):
    return '%.2f' % (float(v) + 1e-9)


def role(user):
    return user.get('userMemberRole') or 'GUEST'


def shop(user):
    """The user's shop; refused for a role that has none (guests)."""
    if role(user) not in S.STATE.shop_roles:
        raise Fail('您尚未成为会员，请先升级会员开通店铺')
    key = str(user['id'])
    if key not in S.STATE.shops:
        import routes_goods
        seed = copy.deepcopy(S.STATE.shop_seed)
        members = seed['members']
        for m in members:
            m.update(joinDate=str(day(m.pop('joinDays'))), lastActiveTime='%s 10:%02d:00' % (day(m.pop('activeDays')), m['uid'] % 60),
                     headimgurl='https://image.shop.example/head/%d.jpg' % m['uid'])
        orders = []
        for n, o in enumerate(seed['orders']):
            lines = []
            for spu_id, num, activity in o['items']:
                g = routes_goods.spu(spu_id)
                lines.append({'productId': spu_id * 100 + 1, 'spuId': spu_id, 'spucode': g['spucode'], 'productName': g['spuTitle'],
                              'productImageUrl': routes_goods.IMG % (spu_id, 1), 'productPrice': g['price'], 'productNum': num,
                              'productProperty': '默认', 'activity': activity})
            total = sum(float(l['productPrice']) * l['productNum'] for l in lines)
            orders.append({'orderNo': 'S%d%03d' % (user['id'], n + 1), 'buyer': o['buyer'], 'date': str(day(o['days'])),
                           'createTime': '%s 09:%02d:00' % (day(o['days']), n), 'status': o['status'], 'by': o['by'],
                           'lines': lines, 'total': round(total, 2)})
        visits = [dict(v, date=str(day(v.pop('days')))) for v in seed['visits']]
        S.STATE.shops[key] = {'members': members, 'orders': orders, 'visits': visits,
                              'settings': {'ownerName': user.get('nickName') or user.get('phone', ''), 'weixinNumber': '',
                                           'shopName': user.get('shopName') or '%s的小店' % (user.get('nickName') or str(user.get('phone', ''))[-4:]),
                                           'shopDesc': ''},
                              'teacher': {'weixinNumber': '', 'wechatQrCodeUrl': ''}, 'noticeSeen': False}
    s = S.STATE.shops[key]
    s['members'] = [m for m in s['members'] if not m.get('user')] + team_users(user)
    return s


def team_users(owner):
    """The users under owner by their referrers (parentId), nearest first, as shop members."""
    import routes_account
    users = [u for u in S.STATE.users if not u.get('cancelled')]
    out, level = [], [owner['id']]
    while level:
        below = [u for u in users if u.get('parentId') in level and u['id'] != owner['id']]
        for u in below:
            direct = u['parentId'] == owner['id']
            joined = (u.get('boundAt') or str(day(u.get('joinDays', 0))))[:10]
            role = u.get('userMemberRole') if u.get('userMemberRole') in OWNER_ROLES else 'FANS'
            out.append({'uid': u['id'], 'nickName': routes_account.display_name(u), 'mobile': u['phone'], 'role': role,
                        'direct': 1 if direct else 0, 'parent': 0 if direct else u['parentId'], 'joinDate': joined,
                        'lastActiveTime': u.get('lastActive') or joined + ' 10:00:00', 'headimgurl': u.get('headImgUrl', ''),
                        'weixinNumber': u.get('wxNo', ''), 'user': True})
        level = [u['id'] for u in below]
    return out


def member(s, uid):
    for m in s['members']:
        if str(m['uid']) == str(uid):
            return m
    raise Fail('没有这个用户')


def in_period(date, period):
    """Whether a yyyy-MM-dd[ HH:mm:ss] time falls in a period: total, oneDay (today), sevenDay (the
    last seven days with today), month (this calendar month), or a month, day or hour it starts with."""
    date = str(date)
    if period in (None, 'total'):
        return True
    if period == 'oneDay':
        return date[:10] == str(day())
    if period == 'sevenDay':
        return str(day(6)) <= date[:10] <= str(day())
    if period == 'month':
        return date[:7] == str(day())[:7]
    return date.startswith(period)


def paid(s, period=None):
    return [o for o in s['orders'] if o['status'] in PAID and in_period(o['createTime'], period)]


def sale(lines, activity=None):
    return sum(float(l['productPrice']) * l['productNum'] for l in lines if activity is None or l['activity'] == activity)


def rebate(o, amount):
    return amount * S.STATE.shop_rebate_rates[o['by']]


def rebate_part(o, amount, part=None):
    """The rebate of an order's goods amount, or its cash or gold part (part 'cash' or 'gold'): the
    gold rate of it is paid in gold, the rest in cash."""
    r, gold = rebate(o, amount), S.STATE.shop_rebate_rates['gold']
    return {'cash': r * (1 - gold), 'gold': r * gold}.get(part, r)


def months_back(n):
    y, m = day().year, day().month
    out = []
    for _ in range(n):
        out.append('%04d-%02d' % (y, m))
        y, m = (y - 1, 12) if m == 1 else (y, m - 1)
    return out


def chart_keys(period):
    """The chart's time points for a period, oldest first."""
    if period == 'sevenDay':
        return [str(day(i)) for i in range(6, -1, -1)]
    if period == 'month':
        return [str(day(i)) for i in range(day().day - 1, -1, -1)]
    if period == 'oneDay':
        return ['%s %02d' % (day(), h) for h in range(24)]
    return list(reversed(months_back(6)))


def label(key):
    """A chart point's time: an hour key (yyyy-MM-dd HH) as a full time, days and months as they are."""
    return key + ':00:00' if len(key) == 13 else key


def list_keys(period):
    """The rows of the list under the chart, newest first: days for seven days, months for month."""
    return months_back(6) if period == 'month' else list(reversed(chart_keys(period)))


# ---- shop tab header ----

@route('/v4/shop/getShopHomePageInfo')
def shop_home(req):
    user = req.need_user()
    s = shop(user)
    orders = paid(s)
    return ok({'userMemberRole': role(user), 'userMemberRoleDesc': S.STATE.shop_role_names.get(role(user), ''),
               'totalSaleAmount': money(sum(o['total'] for o in orders)),
               'totalRebateAmount': money(sum(rebate(o, o['total']) for o in orders)),
               'selfUserId': str(user['id']), 'shopName': s['settings']['shopName'],
               'headimgurl': user.get('headImgUrl', '')})


@route('/shop/getShopNoticeContent')
def shop_notice(req):
    """The newest of the notices that the notice page opens by id (the member area's shop_notices)."""
    shop(req.need_user())
    return ok(S.STATE.shop_notices[-1])


@route('/member/shop/selectNotOverShopActivityList')
def shop_activities(req):
    shop(req.need_user())
    return ok([{k: a[k] for k in ('imageUrl', 'bindType', 'bindParameter')} for a in S.STATE.shop_activities if a['endDays'] >= 0])


@route('/v4/live/findUserPower')
def user_power(req):
    user = req.need_user()
    return ok(S.STATE.shop_powers.get(role(user), {'isOpenLive': False, 'isOpenPop': False}))


@route('/v4/goods/spu/list/recommended_up_to_date')
def newest_goods(req):
    """The shop tab's goods to recommend: the newest goods first."""
    import routes_goods
    req.params['sort'] = 'NEW_PRODUCT'
    return ok(routes_goods.listing(S.STATE.goods, req), timestamp=int(time.time() * 1000))


# ---- sales and income totals ----

@route('/v4/shop/sale/getShopSaleAccount')
def sale_account(req):
    user = req.need_user()
    s = shop(user)
    period = req.get('type', 'total')
    orders = paid(s, period)

    def part(by, activity=None):
        return sum(sale(o['lines'], activity) for o in orders if by in (None, o['by']))

    def series(keys):
        return [{'amount': money(sum(o['total'] for o in paid(s, k))), 'time': label(k)} for k in keys]
    info = {'saleAmount': part(None), 'saleAmountSelf': part('self'), 'saleAmountProductSelf': part('self', False),
            'saleAmountMemberSelf': part('self', True), 'saleAmountGroup': part('team'),
            'saleAmountProductGroup': part('team', False), 'saleAmountMemberGroup': part('team', True)}
    return ok({'shopSaleInfo': {k: round(v, 2) for k, v in info.items()},
               'chartList': series(chart_keys(period)), 'revertChartList': series(list_keys(period))})


@route('/v4/shop/rebate/getShopRebateAccount')
def rebate_account(req):
    user = req.need_user()
    s = shop(user)
    period = req.get('type', 'total')
    orders = paid(s, period)

    def part(by, activity=None):
        return round(sum(rebate(o, sale(o['lines'], activity)) for o in orders if by in (None, o['by'])), 2)

    def series(keys):
        return [{'amount': round(sum(rebate(o, o['total']) for o in paid(s, k)), 2), 'time': label(k)} for k in keys]
    total = part(None)
    gold = round(total * S.STATE.shop_rebate_rates['gold'], 2)
    return ok({'shopRebateAccountDTO': {
        'rebateAmount': total, 'rebateBalanceAmount': round(total - gold, 2), 'rebateGoldAmount': gold,
        'rebateAmountSelf': part('self'), 'rebateAmountGroup': part('team'),
        'rebateAmountProductSelf': part('self', False), 'rebateAmountProductGroup': part('team', False),
        'rebateAmountMemberSelf': part('self', True), 'rebateAmountMemberGroup': part('team', True)},
        'chartList': series(chart_keys(period)), 'revertChartList': series(list_keys(period))})


STATISTICS = {1: 'total', 2: 'oneDay'}


def order_row(o, lines):
    return {'orderTypeRel': 1, 'orderClient': '1', 'orderNo': o['orderNo'], 'orderStatus': str(o['status']),
            'gmtCreate': o['createTime'], 'totalSaleAmount': money(sale(lines)),
            'prductList': [{'orderType': 1, 'salesChannel': '', 'productName': l['productName'], 'productImageUrl': l['productImageUrl'],
                            'price': l['productPrice'], 'productNum': l['productNum']} for l in lines]}


@route('/member/shop/totalSale/getSaleOrderList')
def sale_orders(req):
    """The paid orders behind a sales figure: period (statisticsType 1 total, 2 today, 3 a day and
    4 a month given in timeFormat), self or team, retail or activity goods, by time or amount."""
    s = shop(req.need_user())
    kind = req.int('statisticsType', 1)
    period = req.get('timeFormat') if kind in (3, 4) else STATISTICS.get(kind, 'total')
    by = {'person': 'self', 'team': 'team'}.get(req.get('teamOrPerson'))
    activity = {'commonProduct': False, 'activityProduct': True}.get(req.get('commonProductOrActivityProduct'))
    rows = []
    for o in paid(s, period):
        lines = [l for l in o['lines'] if activity is None or l['activity'] == activity]
        if lines and by in (None, o['by']):
            rows.append((o, lines))
    if req.get('orderBy') == 'amount':
        rows.sort(key=lambda r: -sale(r[1]))
    else:
        rows.sort(key=lambda r: r[0]['createTime'], reverse=True)
    return ok(page([order_row(o, lines) for o, lines in rows], req))


INCOME_PERIODS = {'total': 'total', 'today': 'oneDay'}


def income_details(user, req):
    """Income rows of a figure: differentConditionStatus names period, self or team and goods kind
    (totalSelfOrdinaryIncomeList, todayTeamIncomeList, sevenDaysIncomeList, monthIncomeList...);
    periodStartTime/periodEndTime (ms) narrow it; selfOrTeamStatus and memberOrOrdinaryStatus filter;
    cashOrGoldStatus shows each line's cash or gold part of its rebate; revenueRank orders by amount."""
    s = shop(user)
    name = req.get('differentConditionStatus', '') or ''
    period = next((v for k, v in INCOME_PERIODS.items() if name.startswith(k)), None)
    by = 'self' if 'Self' in name else 'team' if 'Team' in name else {'self': 'self', 'team': 'team'}.get(req.get('selfOrTeamStatus'))
    activity = True if 'Active' in name else False if 'Ordinary' in name else {'member': True, 'ordinary': False}.get(req.get('memberOrOrdinaryStatus'))
    part = req.get('cashOrGoldStatus')
    start, end = req.int('periodStartTime', 0), req.int('periodEndTime', 0)
    rows = []
    for o in paid(s, period):
        stamp = time.mktime(time.strptime(o['createTime'], '%Y-%m-%d %H:%M:%S')) * 1000
        if by not in (None, o['by']) or (start and not start <= stamp < end):
            continue
        for l in o['lines']:
            if activity is None or l['activity'] == activity:
                rows.append({'orderType': 1, 'orderClient': '1', 'orderNo': o['orderNo'], 'content': o['by'].upper(),
                             'productName': l['productName'], 'productImageUrl': l['productImageUrl'], 'productNumber': l['productNum'],
                             'obtainAmount': money(rebate_part(o, float(l['productPrice']) * l['productNum'], part)),
                             'profitType': (part or 'cash').upper(), 'cTime': o['createTime']})
    rows.sort(key=(lambda r: -float(r['obtainAmount'])) if req.get('revenueRank') else (lambda r: r['cTime']), reverse=not req.get('revenueRank'))
    return rows


# ---- shop orders ----

@route('/member/orderList/shopOrders')
def shop_orders(req):
    s = shop(req.need_user())
    status = req.get('orderStatus')
    members = {m['uid']: m for m in s['members']}
    rows = [o for o in sorted(s['orders'], key=lambda o: o['createTime'], reverse=True) if status is None or str(o['status']) == status]
    out = []
    for o in page(rows, req):
        reb = rebate(o, o['total'])
        out.append({'memberId': o['buyer'], 'orderStatus': o['status'], 'orderPrice': money(o['total']),
                    'totalNum': sum(l['productNum'] for l in o['lines']), 'orderNo': o['orderNo'],
                    'userRole': members[o['buyer']]['role'], 'ifBuy': o['by'] == 'self', 'createTime': o['createTime'],
                    'saleIncome': money(reb), 'goldReward': money(reb * S.STATE.shop_rebate_rates['gold']),
                    'logisticsNo': shipped_no(o), 'expressCompany': '顺丰速运' if o['status'] in (3, 4) else '',
                    'orderClient': '1', 'orderType': 1,
                    'orderDisplayList': [{k: l[k] for k in ('productId', 'productNum', 'productPrice', 'productProperty', 'productImageUrl', 'productName')}
                                         for l in o['lines']]})
    return ok(out)


# ---- an order's detail (from the sales lists and the shop's orders) ----

STATUS_NAMES = {0: '待付款', 1: '交易关闭', 2: '待发货', 3: '待收货', 4: '交易完成', 5: '已退款'}


def shop_order(s, no):
    return next((o for o in s['orders'] if o['orderNo'] == no), None)


def shipped_no(o):
    return 'SF%s' % o['orderNo'][1:] if o['status'] in (3, 4) else ''


@route('/shop/getOrderDetailsShow')
def order_detail(req):
    """One order of the shop by orderNo: its buyer, goods, amount and, once paid, the shop's
    rebate in money and gold."""
    user = req.need_user()
    s = shop(user)
    o = shop_order(s, req.get('orderNo'))
    if o is None:
        import routes_member
        return routes_member.pop_order_detail(user, req.get('orderNo'))
    m = member(s, o['buyer'])
    paid_at = o['createTime'] if o['status'] in PAID else ''
    reb = rebate(o, o['total']) if o['status'] in PAID else 0
    kind = {'saleType': 'SELF_SUPPORT' if o['by'] == 'self' else 'GROUP', 'settType': 'ONCEBUY', 'isSettlement': 1 if o['status'] == 4 else 0}
    return ok({'orderNo': o['orderNo'], 'shopName': s['settings']['shopName'], 'orderStatus': o['status'],
               'orderStatusName': STATUS_NAMES[o['status']], 'gmtCreate': o['createTime'], 'paymentTime': paid_at,
               'payMethodName': '微信支付' if paid_at else '', 'receiverName': m['nickName'], 'receiverTel': m['mobile'],
               'userNickName': m['nickName'], 'userHeadImgUrl': m['headimgurl'], 'totalSum': o['total'], 'orderAmount': o['total'],
               'orderType': 1, 'orderClient': '1',
               'productDetails': [{'productId': l['productId'], 'productNum': l['productNum'], 'productPrice': l['productPrice'],
                                   'productProperty': l['productProperty'], 'productImageUrl': l['productImageUrl'],
                                   'productName': l['productName'], 'logisticsNo': shipped_no(o), 'spuCode': l['spucode']} for l in o['lines']],
               'rebateOrderAmountList': [dict(kind, orderAmount=round(reb, 2))] if reb else [],
               'orderGoldList': [dict(kind, gold=round(reb * S.STATE.shop_rebate_rates['gold'], 2))] if reb else []})


@route('/user/lastLogisticMesg')
def last_logistics(req):
    """The latest logistics line of a shipped shop order, by its logistics number."""
    user = req.need_user()
    o = next((o for o in shop(user)['orders'] if shipped_no(o) and shipped_no(o) == req.get('logisticsNo')), None)
    if o is None:
        raise Fail('暂无物流信息')
    return ok({'context': '顺丰速运：快件已签收' if o['status'] == 4 else '顺丰速运：快件已发出', 'ftime': o['createTime']})


# ---- team ----

TEAM_SORT = {'LAST_ACTIVE_TIME': 'lastActiveTime', 'SALE_COUNT': 'saleCount', 'SALE_MONTH': 'saleMonth'}


def member_row(s, m):
    bought = [o for o in paid(s) if o['buyer'] == m['uid']]
    return {'userId': str(m['uid']), 'userMemberRole': m['role'], 'headimgurl': m['headimgurl'], 'nickName': m['nickName'],
            'mobile': m['mobile'], 'lastActiveTime': m['lastActiveTime'],
            'saleCount': money(sum(o['total'] for o in bought)),
            'saleMonth': money(sum(o['total'] for o in bought if in_period(o['date'], 'month'))),
            'isGroup': 1 if any(x['parent'] == m['uid'] for x in s['members']) else 0, 'isDirect': m['direct'],
            'gmtLicense': m['joinDate']}


def sorted_members(s, members, req):
    key = TEAM_SORT.get(req.get('type', 'SALE_MONTH'), 'saleMonth')
    rows = [member_row(s, m) for m in members]
    value = (lambda r: r[key]) if key == 'lastActiveTime' else (lambda r: float(r[key]))
    return sorted(rows, key=value, reverse=req.get('sort', '1') != '0')


def tier(s, name):
    """The members of one team list: DIRECT (directly invited, any role) or a role."""
    if name == 'DIRECT':
        return [m for m in s['members'] if m['direct']]
    return [m for m in s['members'] if m['role'] == name]


@route('/v4/system/shop_group_notice')
def group_notice(req):
    s = shop(req.need_user())
    show = not s['noticeSeen']
    s['noticeSeen'] = True
    return ok({'isShow': show})


@route('/v4/shop/getMyGroupHeadCount')
def group_head(req):
    user = req.need_user()
    s = shop(user)
    return ok({'directs': str(len(tier(s, 'DIRECT'))), 'partners': str(len(s['members'])),
               'listNames': S.STATE.shop_team_lists.get(role(user), ['NORMAL'])})


@route('/v4/shop/getMyGroupKindCount')
def group_kinds(req):
    s = shop(req.need_user())
    ms = s['members']

    def count(r, direct=None):
        return len([m for m in ms if m['role'] == r and direct in (None, m['direct'])])
    active = str(day(90))
    return ok({'directs': len(tier(s, 'DIRECT')), 'threeMonthActiveFans': len([m for m in ms if m['role'] == 'FANS' and m['lastActiveTime'] >= active]),
               'normals': count('NORMAL'), 'directNormals': count('NORMAL', 1), 'ultimates': count('ULTIMATE'),
               'directUltimates': count('ULTIMATE', 1), 'managers': count('MANAGER'), 'directManagers': count('MANAGER', 1),
               'inDirectUltimates': count('ULTIMATE', 0)}, timestamp=int(time.time() * 1000))


@route('/v4/shop/get_group_manage_list')
def group_list(req):
    s = shop(req.need_user())
    return ok({'list': page(sorted_members(s, tier(s, req.get('listName', 'NORMAL')), req), req)})


@route('/v4/shop/get_group_manage_list_for_search')
def group_search(req):
    s = shop(req.need_user())
    word = req.get('search', '')
    found = [m for m in s['members'] if word and (word in m['nickName'] or word in m['mobile'] or word == str(m['uid']))]
    return ok({'list': page(sorted_members(s, found, req), req)})


@route('/v4/shop/get_ultimate_group_list')
def flagship_group(req):
    s = shop(req.need_user())
    uid = member(s, req.get('userId'))['uid']
    return ok({'list': page(sorted_members(s, [m for m in s['members'] if m['parent'] == uid], req), req)})


@route('/v4/shop/get_single_user_info')
def team_member(req):
    s = shop(req.need_user())
    return ok(member_row(s, member(s, req.get('userId'))))


@route('/v4/live/getGroupsByUserId')
def youbo_team(req):
    s = shop(req.need_user())
    rows = [{'nickname': m['nickName'], 'headimgurl': m['headimgurl'], 'userId': m['uid'], 'userMemberRole': m['role'],
             'ifOpenLive': S.STATE.shop_powers.get(m['role'], {}).get('isOpenLive', False)}
            for m in s['members'] if m['role'] in S.STATE.shop_powers]
    size = req.int('size', 10)
    items = page(rows, req)
    return ok({'pages': (len(rows) + size - 1) // size, 'total': len(rows), 'hasNextPage': req.int('page', 1) * size < len(rows),
               'list': items}, timestamp=int(time.time() * 1000))


# ---- visitors and customers ----

def matches(m, word):
    return not word or word in m['nickName'] or word in m['mobile']


def last_visit(s, uid):
    return max(['%s 12:00:00' % v['date'] for v in s['visits'] if v['uid'] == uid] or [''])


@route('/v4/shop/customer/traffic/last_30_days')
def visitors(req):
    s = shop(req.need_user())
    import routes_goods
    word = req.get('search')
    members = {m['uid']: m for m in s['members']}
    days = []
    for d in sorted({v['date'] for v in s['visits'] if v['date'] >= str(day(29))}, reverse=True):
        people = {}
        for v in s['visits']:
            m = members[v['uid']]
            if v['date'] == d and matches(m, word):
                p = people.setdefault(m['uid'], {'userId': m['uid'], 'userName': m['nickName'], 'userMemberRole': m['role'],
                                                 'headimgurl': m['headimgurl'], 'customerVisitView': 0, 'lastVisitTime': d + ' 12:00:00'})
                p['customerVisitView'] += v['times']
                p['lastVisitAffair'] = '浏览了 ' + routes_goods.spu(v['spuId'])['spuTitle']
        if people:
            days.append({'dayName': '今天' if d == str(day()) else d, 'visitViewDetails': list(people.values())})
    return ok({'thisDayVisitView': sum(v['times'] for v in s['visits'] if in_period(v['date'], 'oneDay')),
               'thisMonthVisitView': sum(v['times'] for v in s['visits'] if in_period(v['date'], 'month')),
               'allVisitView': sum(v['times'] for v in s['visits']), 'dayVisitViewList': days}, timestamp=int(time.time() * 1000))


@route('/v4/shop/customer/order/money_amount_list')
def buyers(req):
    s = shop(req.need_user())
    word = req.get('search')
    rows = []
    for m in s['members']:
        bought = [o for o in paid(s) if o['buyer'] == m['uid']]
        if bought and matches(m, word):
            rows.append({'userId': m['uid'], 'userMemberRole': m['role'], 'headimgurl': m['headimgurl'], 'userName': m['nickName'],
                         'loginMobile': m['mobile'], 'lastVisitTime': max(o['createTime'] for o in bought),
                         'moneyAmountSum': money(sum(o['total'] for o in bought)), 'orderCount': str(len(bought))})
    rows.sort(key=lambda r: -float(r['moneyAmountSum']))
    return ok({'list': rows})


def customer(s, m):
    return {'headimgurl': m['headimgurl'], 'userMemberRole': m['role'], 'userName': m['nickName'], 'weixinNumber': m['weixinNumber'],
            'loginMobile': m['mobile'], 'customerVisitView': str(sum(v['times'] for v in s['visits'] if v['uid'] == m['uid'])),
            'lastVisitTime': last_visit(s, m['uid']), 'lastVisitAffair': ''}


@route('/v4/shop/customer/traffic/viewed_goods')
def customer_viewed(req):
    s = shop(req.need_user())
    import routes_goods
    m = member(s, req.get('userId'))
    goods = {}
    for v in s['visits']:
        if v['uid'] == m['uid']:
            g = routes_goods.spu(v['spuId'])
            row = goods.setdefault(g['spuId'], {'spuId': str(g['spuId']), 'isList': 1, 'price': g['price'], 'salesChannel': g['salesChannel'],
                                                'spuTitle': g['spuTitle'], 'spuImage': routes_goods.IMG % (g['spuId'], 1), 'visitView': 0,
                                                'paidOrderNum': len([o for o in paid(s) if o['buyer'] == m['uid'] and any(l['spuId'] == g['spuId'] for l in o['lines'])]),
                                                'lastVisitTime': ''})
            row['visitView'] += v['times']
            row['lastVisitTime'] = max(row['lastVisitTime'], v['date'] + ' 12:00:00')
    rows = [dict(r, visitView=str(r['visitView'])) for r in goods.values()]
    items = page(rows, req)
    return ok(dict(customer(s, m), browseGoodsList={'list': items, 'hasNextPage': req.int('page', 1) * (req.int('num', 10) or 10) < len(rows)}))


@route('/v4/shop/customer/traffic/*')
def customer_card(req):
    s = shop(req.need_user())
    return ok(customer(s, member(s, req.rest[0])))


@route('/v4/shop/customer/traffic/viewed_goods_data_analysis')
def viewed_analysis(req):
    s = shop(req.need_user())
    import routes_goods
    views, cats = {}, {}
    for v in s['visits']:
        views[v['spuId']] = views.get(v['spuId'], 0) + v['times']
        g = routes_goods.spu(v['spuId'])
        name = next(c['categoryName'] for c in S.STATE.goods_categories if c['id'] == g['categoryId'])
        cats[name] = cats.get(name, 0) + v['times']
    ranking = []
    for spu_id, n in sorted(views.items(), key=lambda kv: -kv[1]):
        g = routes_goods.spu(spu_id)
        ranking.append({'salesChannel': g['salesChannel'], 'spucode': g['spucode'], 'spuTitle': g['spuTitle'],
                        'spuImage': routes_goods.IMG % (spu_id, 1), 'price': g['price'], 'visitView': n,
                        'paidOrderNum': len([o for o in paid(s) if any(l['spuId'] == spu_id for l in o['lines'])])})
    return ok({'viewedGoodsRanking': ranking,
               'viewedGoodsCategoryRanking': [{'categoryName': k, 'allVisitView': n} for k, n in sorted(cats.items(), key=lambda kv: -kv[1])]})


@route('/v4/shop/customer/traffic/viewed_goods_details')
def viewed_goods_detail(req):
    s = shop(req.need_user())
    import routes_goods
    g = routes_goods.spu(req.get('spucode'))
    if g is None:
        raise Fail('商品不存在')
    people = {}
    for v in s['visits']:
        if v['spuId'] == g['spuId']:
            m = member(s, v['uid'])
            p = people.setdefault(m['uid'], {'userId': str(m['uid']), 'userName': m['nickName'], 'customerVisitView': 0, 'lastVisitTime': '',
                                             'headimgurl': m['headimgurl'],
                                             'orderCount': len([o for o in paid(s) if o['buyer'] == m['uid'] and any(l['spuId'] == g['spuId'] for l in o['lines'])])})
            p['customerVisitView'] += v['times']
            p['lastVisitTime'] = max(p['lastVisitTime'], v['date'] + ' 12:00:00')
    rows = [dict(p, customerVisitView=str(p['customerVisitView'])) for p in people.values()]
    return ok({'customerViewedOneGoodsList': {'list': page(rows, req), 'hasNextPage': req.int('page', 1) * (req.int('num', 10) or 10) < len(rows)},
               'spuImage': routes_goods.IMG % (g['spuId'], 1), 'salesChannel': g['salesChannel'], 'spuTitle': g['spuTitle'],
               'price': g['price'], 'spuId': str(g['spuId']), 'spucode': g['spucode'], 'isMemberSpu': '0',
               'originalPrice': g['originalPrice'], 'tags': g['tags']})


@route('/v4/shop/customer/order/paid_order_list')
def customer_orders(req):
    s = shop(req.need_user())
    m = member(s, req.get('customerId'))
    rows = [{'orderType': 1, 'orderClient': '1', 'gmtCreate': o['createTime'], 'coin': money(rebate(o, o['total'])), 'detailsStatus': False,
             'orderStatus': str(o['status']),
             'orderDetailsList': [{'orderType': 1, 'isPopSpu': False, 'salesChannel': '', 'spucode': l['spucode'], 'productNum': l['productNum'],
                                   'productPrice': l['productPrice'], 'productName': l['productName'], 'imageUrl': l['productImageUrl']}
                                  for l in o['lines']]}
            for o in sorted(paid(s), key=lambda o: o['createTime'], reverse=True) if o['buyer'] == m['uid']]
    return ok({'list': page(rows, req), 'hasNextPage': req.int('page', 1) * (req.int('num', 10) or 10) < len(rows)})


# ---- settings, steward, teacher ----

def settings_answer(user):
    s = shop(user)
    data = dict(s['settings'], headimgurl=user.get('headImgUrl', ''), loginMobile=user.get('phone', ''))
    return ok(data, **data)


@route('/shop/getSetShop')
def get_settings(req):
    return settings_answer(req.need_user())


@route('/shop/setShop')
def set_settings(req):
    user = req.need_user()
    s = shop(user)
    name = (req.get('shopName') or '').strip()
    if not name:
        raise Fail('店铺名称不能为空')
    if len(name) > 20:
        raise Fail('店铺名称不能超过20个字')
    s['settings'].update(ownerName=req.get('ownerName', ''), weixinNumber=req.get('weixinNumber', ''), shopName=name,
                         shopDesc=req.get('shopDesc', ''))
    user['shopName'] = name
    return ok()


@route('/v4/member/myteacher/getMyHouseKeeperInfo')
def steward(req):
    shop(req.need_user())
    return ok(S.STATE.shop_steward)


@route('/v4/member/myteacher/findMyTeacherUserInfo')
def teacher(req):
    s = shop(req.need_user())
    return ok(dict(S.STATE.shop_teachers, **s['teacher']))


@route('/v4/member/myteacher/wechatQrCodeUrl')
def save_teacher(req):
    s = shop(req.need_user())
    qr = req.get('wechatQrCodeUrl')
    if not qr:
        raise Fail('请上传二维码')
    s['teacher'].update(weixinNumber=req.get('weixinNumber', ''), wechatQrCodeUrl=qr)
    return ok()


# ---- sales and income analysis (the web pages' report screens) ----

ORDER_STATES = {'0': (4,), '1': (2, 3), '2': (5,)}


def report_orders(s, req, today=False):
    """Orders of a report: date 1 (today), 3/7/30 (days back) or startDate..endDate; shopOrMe 1 the
    shop's own sales only; productOrActivity 0 retail, 1 activity goods; ordernoState 0 done,
    1 under way, 2 refunded (paid orders when not given); masterShopId a member's shop (a row of
    the ranking) its orders only, the user's own id all of the shop's."""
    days = 1 if today else req.int('date', 0)
    member_uid = next((m['uid'] for m in s['members'] if str(m['uid']) == str(req.get('masterShopId'))), None)
    start, end = req.get('startDate'), req.get('endDate')
    states = ORDER_STATES.get(req.get('ordernoState'), PAID)
    activity = {'0': False, '1': True}.get(req.get('productOrActivity'))
    rows = []
    for o in s['orders']:
        if o['status'] not in states or (req.get('shopOrMe') == '1' and o['by'] != 'self') or member_uid not in (None, o['buyer']):
            continue
        if (days and o['date'] < str(day(days - 1))) or (start and end and not start <= o['date'] <= end):
            continue
        amount = sale(o['lines'], activity)
        if amount:
            rows.append((o, amount))
    return sorted(rows, key=lambda r: r[0]['createTime'], reverse=True)


def report(req, rebates, today=False):
    s = shop(req.need_user())
    rows = report_orders(s, req, today)
    value = (lambda o, a: rebate(o, a)) if rebates else (lambda o, a: a)
    req.params.setdefault('page', req.get('start', '1'))
    return ok({'saleAmount': round(sum(value(o, a) for o, a in rows), 2),
               'saleNowDay': round(sum(value(o, a) for o, a in rows if o['date'] == str(day())), 2),
               'ssaList': [{'orderNo': o['orderNo'], 'orderAmount': round(value(o, a), 2), 'orderStatus': o['status'],
                            'gmtCreate': o['createTime'], 'userId': str(o['buyer'])} for o, a in page(rows, req)]})


@route('/shop/getShopSaleList')
def sale_report(req):
    return report(req, False)


@route('/shop/getShopRebateList')
def rebate_report(req):
    return report(req, True)


@route('/shop/getShopRebateByNowDayList')
def today_rebate_report(req):
    return report(req, True, today=True)


def ranking(req, rebates):
    s = shop(req.need_user())
    sums = {}
    for o, a in report_orders(s, req):
        sums[o['buyer']] = sums.get(o['buyer'], 0) + (rebate(o, a) if rebates else a)
    rows = []
    for uid, total in sorted(sums.items(), key=lambda kv: -kv[1]):
        m = member(s, uid)
        rows.append({'userId': uid, 'shopName': m['nickName'] + '的小店', 'headimgurl': m['headimgurl'], 'nickname': m['nickName'],
                     'saleSum': round(total, 2)})
    req.params.setdefault('page', req.get('start', '1'))
    return ok({'saleTotal': round(sum(sums.values()), 2), 'ssrList': page(rows, req)})


@route('/shop/getShopSaleRankingResList')
def sale_ranking(req):
    return ranking(req, False)


@route('/shop/getShopRebateRankingResList')
def rebate_ranking(req):
    return ranking(req, True)


def activity_amount(req, rebates):
    s = shop(req.need_user())
    req.params['productOrActivity'] = '1'
    kinds = {}
    for o, a in report_orders(s, req):
        for l in o['lines']:
            if l['activity']:
                v = float(l['productPrice']) * l['productNum']
                kinds[l['productName']] = kinds.get(l['productName'], 0) + (rebate(o, v) if rebates else v)
    return ok({'saleAmount': round(sum(kinds.values()), 2),
               'saList': [{'saleType': k, 'saleNum': round(v, 2)} for k, v in sorted(kinds.items(), key=lambda kv: -kv[1])]})


@route('/shop/getShopSaleActivityAmount')
def sale_activity_amount(req):
    return activity_amount(req, False)


@route('/shop/getShopRebateActivityAmount')
def rebate_activity_amount(req):
    return activity_amount(req, True)


# ---- live-room sales (the Me tab's entry for a shop owner who goes live) ----

@route('/v4/trade/order/get_live_sale_info')
def live_sales(req):
    s = shop(req.need_user())
    sold = [o for o in sorted(s['orders'], key=lambda o: o['createTime'], reverse=True) if o['status'] in PAID and o['by'] == 'self']
    count = sum(l['productNum'] for o in sold for l in o['lines'])
    quota = S.STATE.shop_live_quota
    rows = [{'orderNo': o['orderNo'], 'orderType': '1', 'productName': l['productName'], 'productPrice': l['productPrice'],
             'productNum': str(l['productNum']), 'productProperty': l['productProperty'], 'productImageUrl': l['productImageUrl'],
             'gmtCreate': o['createTime'], 'expressCompany': '顺丰速运' if o['status'] in (3, 4) else '',
             'logisticsNo': shipped_no(o), 'orderStatus': o['status'],
             'saleIncome': money(rebate(o, float(l['productPrice']) * l['productNum']))}
            for o in sold for l in o['lines']]
    return ok({'total': str(quota), 'alreadySoldNum': str(count), 'canSaleNum': str(max(quota - count, 0)), 'list': page(rows, req)},
              timestamp=int(time.time() * 1000))


# ---- shop management centre (reached from a message): customers and shop owners with their sales ----

# the type that ShopManagerCenterSAct sends (its page's type minus 2: -1 customers, 0 普通店主,
# 1 旗舰店主, 2 客户经理), and 3 of the centre's own list, every owner
CENTER_TYPES = {'-1': ('FANS',), '0': ('NORMAL',), '1': ('ULTIMATE',), '2': ('MANAGER',), '3': OWNER_ROLES}


def center_row(s, m):
    return {'gmtLicense': m['joinDate'], 'saleSum': int(sum(o['total'] for o in paid(s) if o['buyer'] == m['uid'])),
            'headimgurl': m['headimgurl'], 'nickname': m['nickName'], 'inviteeType': 'DIRECT' if m['direct'] else 'INDIRECT',
            'loginMobile': m['mobile']}


@route('/shop/getShopUserManagerListCount')
def center_counts(req):
    s = shop(req.need_user())
    count = {r: len([m for m in s['members'] if m['role'] == r]) for r in ('FANS', 'NORMAL', 'ULTIMATE', 'MANAGER')}
    return ok({'userCount': str(count['FANS']), 'memberCount': str(count['NORMAL']), 'ultimateCount': str(count['ULTIMATE']),
               'managerCount': str(count['MANAGER'])})


@route('/shop/getShopUserManagerList')
def center_customers(req):
    s = shop(req.need_user())
    return ok({'pageList': page([center_row(s, m) for m in s['members'] if m['role'] == 'FANS'], req)})


@route('/shop/getShopMemberManagerList')
def center_owners(req):
    s = shop(req.need_user())
    roles = CENTER_TYPES.get(req.get('type', '3'), CENTER_TYPES['3'])
    return ok({'pageList': page([center_row(s, m) for m in s['members'] if m['role'] in roles], req)})


@route('/shop/getShopUserMemberManager', '/shop/getShopUserMemberManager4All')
def center_search(req):
    """One member found by phone (loginMobile) or nickname; among a list's members when its type is given."""
    s = shop(req.need_user())
    phone, name = req.get('loginMobile'), req.get('nickname')
    roles = CENTER_TYPES.get(req.get('type'), OWNER_ROLES + ('FANS',))
    for m in s['members']:
        if m['role'] in roles and ((phone and m['mobile'] == phone) or (name and m['nickName'] == name)):
            return ok(center_row(s, m))
    raise Fail('没有找到该用户')


# ---- an order's income record (from an order's detail) ----

INCOME_KINDS = {'0': '订单收益', '1': '市场政策奖励'}


@route('/shop/getIncomeRemind')
def income_record(req):
    """The income one of my orders or my shop's orders brings (type 0 order income, 1 market reward,
    2 manager salary): settled once the order is done, at the rebate rate of the shop's own or team sales."""
    user = req.need_user()
    import routes_order
    s = S.STATE.shops.get(str(user['id']))
    o = shop_order(s, req.get('orderNo')) if s else None
    by = o['by'] if o else None
    o = o or routes_order.find_order(user, req.get('orderNo'))
    done = o['status'] == 4
    kind = req.get('type', '0')
    rate = S.STATE.shop_rebate_rates[by or 'self']
    return ok({'isSettlement': '已结算' if done else '未结算', 'comeFrom': {'self': '店铺订单', 'team': '团队订单'}.get(by, '自购订单'),
               'illustration': '%s：订单实付金额的%d%%，确认收货后结算' % (INCOME_KINDS.get(kind, '大客户经理工资'), rate * 100),
               'accountingDate': o.get('paymentTime', o['createTime']) if done else '', 'payNo': 'PAY%s' % o['orderNo'],
               'managerIncomeImageUrl': 'https://image.shop.example/manager/salary.jpg'})
