"""Backend stand-in: wallet endpoints (balances, withdrawal to WeChat or Alipay and its history,
exchange to gold coins and the gold entries, SIPC holdings and transfers, a shop owner's monthly
statement and salary, and the rebates of the shop's orders that the pending amounts are)."""
import sys
import time

import server as S
from server import Fail, ok, route, page


def now(days_ago=0.0):
    return time.strftime('%Y-%m-%d %H:%M:%S', time.localtime(time.time() - days_ago * 86400))


def money(v):
    return round(float(v) + 1e-9, 2)


def wallet(user):
    """The user's wallet, made when the user is first seen: a new account's is empty; a seeded user
    named in wallet_seed (data_member.json) starts with its balance, an opening entry, and the gold
    entries that make its gold."""
    key = str(user['id'])
    if key not in S.STATE.wallets:
        S.STATE.wallets[key] = dict(S.STATE.wallet_new_user)
        seed = S.STATE.wallet_seed
        if user.get('phone') in seed['phones']:
            S.STATE.wallets[key]['balance'] = seed['balance']
            entry(user, seed['balance'], '期初余额', 'OPENING', '', seed['days_ago'])
            for kind, direction, amount, desc, days_ago in seed['gold']:
                add_gold(user, amount, kind, direction, desc, days_ago)
    return S.STATE.wallets[key]


def entry(user, amount, desc, process, number, days_ago=0.0):
    """One line of the balance's account entries: positive amounts come in, negative go out."""
    S.STATE.balance_entries.insert(0, {
        'userId': user['id'], 'accountNumber': number, 'descs': desc, 'processType': process, 'gmtCreate': now(days_ago),
        'balanceType': 'INCOME' if amount >= 0 else 'EXPENSE', 'revenueAmount': '%.2f' % abs(amount)})


def add_gold(user, amount, kind, direction, desc, days_ago=0.0):
    """Moves gold in (direction INCOME) or out (EXPENSES, the gold list's word) with an entry of the
    gold list, so that the list's entries add up to the gold."""
    w = wallet(user)
    w['gold'] = money(w['gold'] + (amount if direction == 'INCOME' else -amount))
    S.STATE.gold_entries.insert(0, {
        'userId': user['id'], 'transactionNo': 'G%d' % S.STATE.next_id(), 'transactionType': kind,
        'type': direction, 'transactionGold': '%.2f' % amount, 'goldDesc': desc,
        'accountAll': int(w['gold']), 'goldAccountId': user['id'], 'gmtCreate': now(days_ago), 'gmtModified': now(days_ago)})


def amount_param(req):
    try:
        return money(req.get('amount', ''))
    except ValueError:
        raise Fail('请输入正确的金额')


@route('/v4/shop/digital_wallet/if_show_goldicon')
def show_goldicon(req):
    req.need_user()
    r = S.STATE.wallet_rules
    return ok({k: r[k] for k in ('showFlg', 'withdrawMin', 'withdrawFree', 'withdrawFee')})


@route('/v4/shop/digital_wallet/statisticsShopWallet')
def wallet_home(req):
    user = req.need_user()
    w, pend, pend_gold = wallet(user), pending(user, 'cash'), pending(user, 'gold')
    return ok({
        'amountSummation': money(w['balance'] + pend), 'balanceAmountSummation': w['balance'],
        'pendAmountSummation': pend, 'goldSummation': money(w['gold'] + pend_gold),
        'goldAccountSummation': w['gold'], 'pendGoldSummation': pend_gold,
        'amountMonthlySummation': money(sum(float(r['totalAmountRebate']) for r in statement(user))),
        'pendAmountMonthlySummation': money(sum(float(r['obtainAmount']) for r in monthly_pending(user, None))),
        'waitIssueAmountMonthlySummation': money(sum(month_income(user, 'month'))),
        'grouponBackSummation': 0, 'sipcoutBackSummation': 0})


@route('/v4/shop/digital_wallet/get_user_coin_num')
def withdrawable(req):
    return ok('%.2f' % wallet(req.need_user())['balance'])


@route('/v4/shop/digital_wallet/get_balance_details_list')
def balance_entries(req):
    user = req.need_user()
    wallet(user)
    rows = [{k: v for k, v in e.items() if k != 'userId'} for e in S.STATE.balance_entries if e['userId'] == user['id']]
    return ok({'pageList': page(rows, req)})


@route('/shop/getShopBalanceDetis')
def shop_balance_entries(req):
    """The same entries for the older withdraw page (opened from web pages), times in ms."""
    user = req.need_user()
    wallet(user)
    rows = [e for e in S.STATE.balance_entries if e['userId'] == user['id']]
    size = req.int('num', 10) or 10
    stamp = lambda e: int(time.mktime(time.strptime(e['gmtCreate'], '%Y-%m-%d %H:%M:%S')) * 1000)
    return ok({'pageSize': size, 'pageTotal': (len(rows) + size - 1) // size,
               'pageList': [dict(e, gmtCreate=stamp(e)) for e in page(rows, req)]})


@route('/v4/shop/digital_wallet/if_have_coin_address')
def new_wallet_flag(req):
    req.need_user()
    return ok(0)


@route('/member/cash/queryWithDrawBase')
def query_withdraw_base(req):
    user = req.need_user()
    return ok(S.STATE.withdraw_bases.get('%s:%s' % (user['id'], req.get('type', 'WeChat'))))


@route('/member/cash/updateWithDrawBase')
def update_withdraw_base(req):
    user = req.need_user()
    kind = req.get('type')
    need = ['idCard', 'realName'] + (['payAccount', 'mobile'] if kind == 'Alipay' else [])
    if kind not in ('WeChat', 'Alipay') or any(not req.get(k) for k in need):
        raise Fail('请完整填写提现信息')
    S.STATE.withdraw_bases['%s:%s' % (user['id'], kind)] = {k: req.get(k) for k in ('realName', 'idCard', 'payAccount', 'mobile')}
    return ok()


@route('/v4/shop/digital_wallet/user_withdraw_GTC')
def business(req):
    """The business record that a withdrawal or an exchange to gold is then submitted with."""
    user = req.need_user()
    number = 'B%d' % S.STATE.next_id()
    S.STATE.wallet_business[number] = {'userId': user['id'], 'amount': amount_param(req)}
    return ok({'businessId': number})


def use_business(req, user, amount):
    """A businessId, when sent, must be one of the user's records for this amount; it is used once."""
    number = req.get('businessId')
    if number is None:
        return
    b = S.STATE.wallet_business.get(number)
    if b is None or b['userId'] != user['id'] or b['amount'] != amount:
        raise Fail('业务单号无效')
    del S.STATE.wallet_business[number]


@route('/member/cash/userWithdraw')
def withdraw(req):
    """Withdraws to WeChat or Alipay: more than the minimum, at most the balance; below the
    fee-free amount the fee is taken from the amount. The balance drops at once and the record
    shows as pending (status 4)."""
    user = req.need_user()
    kind = req.get('type')
    rules = S.STATE.wallet_rules
    amount = amount_param(req)
    if '%s:%s' % (user['id'], kind) not in S.STATE.withdraw_bases:
        raise Fail('请先填写提现账户信息')
    if amount <= rules['withdrawMin']:
        raise Fail('提现金额需大于%g元' % rules['withdrawMin'])
    w = wallet(user)
    if amount > w['balance']:
        raise Fail('可提现金额不足')
    use_business(req, user, amount)
    fee = rules['withdrawFee'] if amount < rules['withdrawFree'] else 0
    w['balance'] = money(w['balance'] - amount)
    base = S.STATE.withdraw_bases['%s:%s' % (user['id'], kind)]
    record = {'userId': str(user['id']), 'withdrawNo': 'W%d' % S.STATE.next_id(), 'type': kind,
              'applyAmount': amount, 'amount': money(amount - fee), 'taxes': '%.2f' % fee, 'status': '4',
              'name': base.get('realName'), 'account': base.get('payAccount'), 'phone': base.get('mobile'),
              'previousBalance': '%.2f' % (w['balance'] + amount), 'gmtCreate': now(), 'payTime': '',
              'failReason': '', 'date': now()[:10]}
    S.STATE.withdrawals.insert(0, record)
    entry(user, -amount, '提现', 'WITHDRAWAL', record['withdrawNo'])
    return ok(msg='提现申请已提交')


def own_withdrawals(user):
    return [r for r in S.STATE.withdrawals if r['userId'] == str(user['id'])]


@route('/member/shop/getWithdrawRecord')
def withdraw_records(req):
    rows = own_withdrawals(req.need_user())
    items = page(rows, req)
    return ok({'amount': money(sum(r['applyAmount'] for r in rows if r['status'] != '2')),
               'pageList': items, 'pageSize': len(items), 'pageTotal': len(rows)})


@route('/member/shop/getShopWithdraw')
def withdraw_detail(req):
    for r in own_withdrawals(req.need_user()):
        if r['withdrawNo'] == req.get('withdrawNo'):
            return ok(r)
    raise Fail('提现记录不存在')


@route('/member/cash/userWithdrawGold')
def exchange_gold(req):
    user = req.need_user()
    amount = amount_param(req)
    w = wallet(user)
    if amount < 0.01:
        raise Fail('兑换金额最低0.01元')
    if amount > w['balance']:
        raise Fail('可兑换金额不足')
    use_business(req, user, amount)
    w['balance'] = money(w['balance'] - amount)
    entry(user, -amount, '兑换金币', 'EXCHANGE', '')
    gold = money(amount * S.STATE.wallet_rules['goldPerYuan'])
    add_gold(user, gold, 'SYSTEMREWARD', 'INCOME', '余额兑换金币')
    return ok(msg='兑换成功，获得%g金币' % gold)


@route('/member/gold/getGoldAccountList')
def gold_entries(req):
    user = req.need_user()
    kind = req.get('transactionType')
    rows = [e for e in S.STATE.gold_entries if e['userId'] == user['id'] and (not kind or e['transactionType'] == kind)]
    return ok({'pageList': page(rows, req), 'pageSize': 10, 'pageTotal': len(rows), 'hasNextPage': None})


def sipc(user):
    return S.STATE.sipc_holdings.setdefault(str(user['id']), 0.0)


@route('/v4/shop/digital_wallet/get_user_sipc_info')
def sipc_info(req):
    """The holdings at the market price and the price of each of the last size (7, 30 or 90) days,
    oldest first (the market's daily prices end with today's)."""
    user = req.need_user()
    m = S.STATE.sipc_market
    num = sipc(user)
    size = req.int('size', 7)
    if size not in (7, 30, 90):
        raise Fail('时间区间错误')
    day = lambda back: time.strftime('%m-%d', time.localtime(time.time() - back * 86400))
    return ok({'sipcNum': '%.2f' % num, 'sipcPrice': '%.2f' % m['price'], 'sipcBalance': '%.2f' % (num * m['price']),
               'list': [{'date': day(size - 1 - i), 'price': '%.2f' % p} for i, p in enumerate(m['daily_prices'][-size:])]})


@route('/v4/shop/digital_wallet/get_sipc_details_list')
def sipc_entries(req):
    user = req.need_user()
    rows = [e for e in S.STATE.sipc_entries if e['userId'] == user['id']]
    return ok({'list': page(rows, req)})


@route('/v4/shop/digital_wallet/get_sipc_investment_info')
def sipc_trade_info(req):
    user = req.need_user()
    m = S.STATE.sipc_market
    balance = wallet(user)['balance'] if req.get('type') == 'SIPCIN' else sipc(user)
    return ok({'price': m['price'], 'balance': balance, 'maxNum': str(m['maxNum']), 'wechat': m['wechat']})


@route('/v4/shop/digital_wallet/transfer_sipc')
def sipc_transfer(req):
    """SIPCIN buys num SIPC from the wallet balance at the market price (up to the holding limit);
    SIPCOUT sells num SIPC back into the balance."""
    user = req.need_user()
    m = S.STATE.sipc_market
    try:
        num = float(req.get('num', ''))
    except ValueError:
        raise Fail('请输入数量')
    if num <= 0:
        raise Fail('数量为0，请修改数量')
    w = wallet(user)
    held = sipc(user)
    value = money(num * m['price'])
    if req.get('type') == 'SIPCIN':
        if value > w['balance']:
            raise Fail('您的余额不足，请修改购买数量')
        if held + num > m['maxNum']:
            raise Fail('超过SIPC最大持有量%d' % m['maxNum'])
        w['balance'] = money(w['balance'] - value)
        S.STATE.sipc_holdings[str(user['id'])] = held + num
        kind, amount = 'SIPCIN', '%g' % num
        entry(user, -value, 'SIPC转入', 'SIPCIN', '')
    elif req.get('type') == 'SIPCOUT':
        if num > held:
            raise Fail('您的SIPC不足，请修改转出数量')
        w['balance'] = money(w['balance'] + value)
        S.STATE.sipc_holdings[str(user['id'])] = held - num
        kind, amount = 'SIPCOUT', '-%g' % num
        entry(user, value, 'SIPC转出', 'SIPCOUT', '')
    else:
        raise Fail('交易类型错误')
    S.STATE.sipc_entries.insert(0, {'userId': user['id'], 'type': kind, 'amount': amount, 'date': now()})
    return ok()


def shop_of(user):
    """The user's shop (the shop area's seeded sales), or None for a user without one."""
    shops = sys.modules['routes_shop']
    return shops.shop(user) if shops.role(user) in S.STATE.shop_roles else None


def month_income(user, month):
    """The amounts of a month's income rows (differentStatusIncomeDetails): a goods line's rebate to the
    cent for each line of the shop's orders paid in the month (a period of routes_shop.in_period)."""
    shops, s = sys.modules['routes_shop'], shop_of(user)
    return [float(shops.money(shops.rebate(o, float(l['productPrice']) * l['productNum'])))
            for o in shops.paid(s, month) for l in o['lines']] if s else []


def statement(user):
    """The monthly settlements of the last three months, oldest first: the sum of each month's income
    rows, which the statement's page of the month lists, the gold part apart."""
    rows = []
    for m in reversed(sys.modules['routes_shop'].months_back(3)):
        total = sum(month_income(user, m))
        gold = total * S.STATE.shop_rebate_rates['gold']
        rows.append({'tranTimesFormat': m, 'returnedData': '%.2f' % (total - gold), 'totalAmountRebate': '%.2f' % total,
                     'totalGoldRebate': '%.2f' % gold})
    return rows


@route('/member/shop/monthlyStatistics')
def monthly_statement(req):
    return ok(page(statement(req.need_user()), req))


@route('/member/shop/differentStatusIncomeDetails')
def monthly_income(req):
    """The income rows behind a figure or a month (the shop area's income_details)."""
    user = req.need_user()
    rows = sys.modules['routes_shop'].income_details(user, req) if shop_of(user) else []
    return ok(page(rows, req, page_key='pageNumber'))


@route('/shop/getShopSalaryDetail')
def salary(req):
    """A month's (date yyyy-MM) salary: 1.5% of the shop's sales, the gold and black card members
    who joined that month, and the month's rebates."""
    user = req.need_user()
    shops, s, month = sys.modules['routes_shop'], shop_of(user), req.get('date', '')
    if s is None:
        raise Fail('您尚未成为会员，请先升级会员开通店铺')
    orders = shops.paid(s, month)
    sales = sum(o['total'] for o in orders)
    pay = round(sales * 0.015 + 1e-9, 2)
    joined = [m['role'] for m in s['members'] if m['joinDate'].startswith(month)]
    return ok({'incomeSale': '%.2f' % sales, 'fansMemberNum': joined.count('FANS'), 'normalMemberNum': joined.count('NORMAL'),
               'monthly': '%.2f' % pay, 'sumIncome': '%.2f' % (pay + sum(shops.rebate(o, o['total']) for o in orders))})


@route('/shop/shopAmountShow')
def shop_amounts(req):
    """The older withdraw page's totals (opened from web pages); its rows' amounts are the sums of
    their orders' rebates (getShopForTheRebateDetils)."""
    user = req.need_user()
    w = wallet(user)
    rows = lambda kind: money(sum(r['cash'] for r in rebate_orders(user, kind)))
    return ok({'userGrade': sys.modules['routes_shop'].role(user), 'canWithdraw': w['balance'], 'amountSettled': rows('A'),
               'thisMonthWithdraw': money(sum(r['applyAmount'] for r in own_withdrawals(user) if r['date'][:7] == now()[:7])),
               'nextMonthWithdraw': rows('B'), 'upCanWithdraw': rows('C'), 'expiredTime': False, 'renewWithdrawal': rows('D')})


# The rows of the older withdraw page: A pending settlement (paid orders on their way to the buyer,
# which the wallet's pending cash and gold are), B the month's settlement (this month's received
# orders), C and D what an upgrade or a renewal lets the member withdraw (the received orders).
REBATE_KINDS = {'A': (False, None), 'B': (True, 'month'), 'C': (True, None), 'D': (True, None)}


def rebate_lines(user, kind):
    """The rebates of the user's shop orders of a row kind, a row per goods line with its cash and
    gold part per piece, its order's side (SELF or TEAM) and picture, newest first (none without a shop)."""
    if kind not in REBATE_KINDS:
        raise Fail('类型错误')
    shops, s = sys.modules['routes_shop'], shop_of(user)
    done, period = REBATE_KINDS[kind]
    orders = sorted(shops.paid(s, period), key=lambda o: o['createTime'], reverse=True) if s else []
    return [{'orderNo': o['orderNo'], 'productName': l['productName'], 'productNumber': l['productNum'], 'status': str(o['status']),
             'cash': shops.rebate_part(o, float(l['productPrice']), 'cash'), 'gold': shops.rebate_part(o, float(l['productPrice']), 'gold'),
             'cTime': o['createTime'], 'content': o['by'].upper(), 'productImageUrl': l['productImageUrl']}
            for o in orders if (o['status'] == 4) == done for l in o['lines']]


def rebate_orders(user, kind):
    """rebate_lines summed by order, to the cent."""
    rows = {}
    for l in rebate_lines(user, kind):
        r = rows.setdefault(l['orderNo'], {'orderno': l['orderNo'], 'date': l['cTime'], 'status': l['status'], 'type': kind, 'cash': 0, 'gold': 0})
        r['cash'] += l['cash'] * l['productNumber']
        r['gold'] += l['gold'] * l['productNumber']
    return [dict(r, cash=money(r['cash']), gold=money(r['gold'])) for r in rows.values()]


def pending(user, part):
    """The wallet's pending cash or gold: the rebates waiting for settlement."""
    return money(sum(r[part] for r in rebate_orders(user, 'A')))


@route('/shop/getShopForTheRebateDetils')
def rebate_details(req):
    return ok([{'orderno': r['orderno'], 'amount': '%.2f' % r['cash'], 'date': r['date'], 'status': r['status'], 'type': r['type']}
               for r in rebate_orders(req.need_user(), req.get('type'))])


def monthly_pending(user, part):
    """The rows of the pending monthly list (待结算月结): the goods lines waiting for settlement, each
    with its line's rebate, or the cash or gold part of it (part), to the cent, as the income rows are."""
    money_text = sys.modules['routes_shop'].money
    return [{'orderType': 1, 'orderClient': '1', 'orderNo': l['orderNo'], 'content': l['content'], 'productName': l['productName'],
             'productImageUrl': l['productImageUrl'], 'productNumber': l['productNumber'],
             'obtainAmount': money_text(((l['cash'] + l['gold']) if part is None else l[part]) * l['productNumber']),
             'profitType': (part or 'all').upper(), 'cTime': l['cTime']} for l in rebate_lines(user, 'A')]


@route('/member/shop/getUnsettledOrderlist')
def unsettled_orders(req):
    """The goods lines waiting for settlement. The pending monthly list (settType MONTHLY) shows each
    line's rebate, or its cash or gold part (cashOrGoldStatus), by time or, with revenueRank, by amount;
    the wallet's pending cash or gold (the part it names) the amount per piece."""
    part = req.get('cashOrGoldStatus')
    if req.get('settType') == 'MONTHLY' and part in (None, 'cash', 'gold'):
        rows = monthly_pending(req.need_user(), part)
        if req.get('revenueRank'):
            rows.sort(key=lambda r: -float(r['obtainAmount']))
        return ok(page(rows, req, page_key='pageNumber'))
    if part not in ('cash', 'gold'):
        raise Fail('类型错误')
    rows = [{'orderNo': l['orderNo'], 'productName': l['productName'], 'productNumber': l['productNumber'], 'obtainAmount': round(l[part], 4),
             'profitType': part.upper(), 'cTime': l['cTime']} for l in rebate_lines(req.need_user(), 'A')]
    return ok(page(rows, req, page_key='pageNumber'))
