"""Backend stand-in: the pop merchant shop (a shop owner's own small shop): the application form,
shop info, home figures, goods with specs and SKUs (publish, take down, put on sale, delete, edit)
and the shop's orders with delivery.

A user with the pop right (data_shop.json shop_powers) gets a pop shop the first time one of these
endpoints is asked, from data_pop.json's pop_seed: not yet applied (addInformation "1"), with a few
goods and orders of its own. The deposit is paid through the payment stand-in, which never reports
paid, so an application stays unaudited (status "0").
"""
import copy
import datetime
import json
import time

import server as S
from server import Fail, ok, route, page

FORM = ('popshopName', 'popshopType', 'popshopCategory', 'phone', 'email', 'streetAddress')


def now():
    return time.strftime('%Y-%m-%d %H:%M:%S')


def pop(user):
    """The user's pop shop; refused without the pop right."""
    import routes_shop
    if not S.STATE.shop_powers.get(routes_shop.role(user), {}).get('isOpenPop'):
        raise Fail('您暂未开通时刻小店')
    key = str(user['id'])
    if key not in S.STATE.pop_shops:
        shop = copy.deepcopy(S.STATE.pop_seed)
        for g in shop['goods']:
            g['spuCode'] = 'POP%d' % S.STATE.next_id()
        for n, o in enumerate(shop['orders']):
            g = shop['goods'][o.pop('goods')]
            o.update(orderNo='P%d%03d' % (user['id'], n + 1), spuCode=g['spuCode'], productName=g['popTitle'],
                     productImageUrl=g['imageUrls'], productPrice=g['salePrice'], productProperty='默认',
                     gmtCreate=str(datetime.date.today() - datetime.timedelta(days=o.pop('days'))) + ' 10:00:00')
        shop['info'].update(phone=user.get('phone', ''))
        S.STATE.pop_shops[key] = shop
    return S.STATE.pop_shops[key]


def find_goods(p, code):
    for g in p['goods']:
        if g['spuCode'] == code:
            return g
    raise Fail('商品不存在')


def stock(g):
    return sum(int(s['stockNumber']) for s in g['skuList']) if g.get('skuList') else int(g['stock'])


def tab(g):
    """0 on sale, 1 taken down (or a draft), 2 sold out."""
    if stock(g) == 0:
        return 2
    return 0 if g['publishStatus'] == 1 else 1


# ---- application and shop info ----

@route('/v4/popshop/get_popshop_type')
def shop_types(req):
    pop(req.need_user())
    return ok(S.STATE.pop_shop_types)


@route('/v4/popshop/get_popshop_catgory')
def shop_categories(req):
    pop(req.need_user())
    return ok(S.STATE.pop_shop_categories)


@route('/v4/popshop/update_livePopShop')
def apply(req):
    """Saves the application form (sent again after the deposit is paid, with the ID details)."""
    p = pop(req.need_user())
    for k in FORM:
        if not req.get(k):
            raise Fail('请完善店铺信息')
    if req.get('popshopType') not in [t['key'] for t in S.STATE.pop_shop_types]:
        raise Fail('店铺类型不存在')
    if req.get('popshopCategory') not in [c['key'] for c in S.STATE.pop_shop_categories]:
        raise Fail('店铺分类不存在')
    if '@' not in req.get('email'):
        raise Fail('请填写正确的电子邮箱')
    p['info'].update({k: req.get(k, '') for k in p['info'] if isinstance(req.get(k), str)})
    p['addInformation'] = '0'
    return ok()


@route('/v4/popshop/get_livePopShop_info')
def shop_info(req):
    """The shop's details, its type and category by the names that the application form offered."""
    p = pop(req.need_user())
    types = {t['key']: t['value'] for t in S.STATE.pop_shop_types}
    categories = {c['key']: c['value'] for c in S.STATE.pop_shop_categories}
    info = p['info']
    return ok(dict(info, popshopType=types.get(info['popshopType'], info['popshopType']),
                   popshopCategory=categories.get(info['popshopCategory'], info['popshopCategory'])))


@route('/v4/popshop/getPopShopHomePageData')
def home(req):
    p = pop(req.need_user())
    today = time.strftime('%Y-%m-%d')
    sold = [o for o in p['orders'] if o['orderStatus'] in (2, 3, 4)]
    todays = [o for o in sold if o['gmtCreate'].startswith(today)]
    return ok({'status': p['status'], 'accountRemain': '%.2f' % p['accountRemain'], 'addInformation': p['addInformation'],
               'promiseMoney': p['promiseMoney'], 'auditHints': '0', 'reason': '',
               'waitReceiveMoney': '%.2f' % sum(float(o['productPrice']) * o['productNum'] for o in sold if o['orderStatus'] != 4),
               'todayOrderCount': str(len(todays)),
               'todaySaleMoney': '%.2f' % sum(float(o['productPrice']) * o['productNum'] for o in todays)})


@route('/v4/order/supplierCountOrder')
def order_counts(req):
    p = pop(req.need_user())

    def count(status):
        return len([o for o in p['orders'] if o['orderStatus'] == status])
    return ok({'deliveryedCnt': count(3), 'waitDevlieryCount': count(2), 'waitPayCount': count(0)})


# ---- goods ----

@route('/v4/popGoods/edit_config')
def edit_config(req):
    pop(req.need_user())
    return ok(S.STATE.pop_edit_config, timestamp=int(time.time() * 1000))


def goods_fields(req, g):
    """Fills goods g from a publish or edit request: flat price and stock, or spec rows and SKUs."""
    title = (req.get('popTitle') or '').strip()
    if not title:
        raise Fail('请输入商品标题')
    if not req.get('imageUrls'):
        raise Fail('请添加封面')
    skus = req.get('skuList') or []
    propertys = req.get('propertys')
    if propertys:
        props = json.loads(propertys) if isinstance(propertys, str) else propertys
        if not skus:
            raise Fail('请设置规格价格')
        if len(props) > 4:
            raise Fail('最多设置4个规格')
        for s in skus:
            if len(s.get('skuPropertys', '').split('；')) != len(props) or not s.get('price'):
                raise Fail('请设置规格价格')
            s['productId'] = int(s.get('productId') or S.STATE.next_id())
            s['skuPropertys'] = s['skuPropertys']
            s['price'], s['originalPrice'] = float(s['price']), float(s.get('originalPrice') or s['price'])
            s['stockNumber'] = int(s.get('stockNumber') or 0)
        g.update(properties=[{'propertyName': k, 'propertyValue': list(v)} for k, v in props.items()], skuList=skus,
                 propertys=json.dumps(props, ensure_ascii=False), salePrice='%.2f' % min(s['price'] for s in skus),
                 marketPrice='%.2f' % max(s['originalPrice'] for s in skus), stock=sum(s['stockNumber'] for s in skus))
    else:
        try:
            sale, market, count = float(req.get('salePrice')), float(req.get('marketPrice')), int(req.get('stock'))
        except (TypeError, ValueError):
            raise Fail('请填写价格和库存')
        if sale <= 0 or count < 0:
            raise Fail('请填写价格和库存')
        g.update(salePrice='%.2f' % sale, marketPrice='%.2f' % market, stock=count, skuList=None, properties=None, propertys='')
    g.update(popTitle=title, imageUrls=req.get('imageUrls'), popDescription=req.get('popDescription', ''),
             rebateAmount=req.get('rebateAmount', '0'), publishStatus=1 if req.get('publishStatus') == '1' else 0)


@route('/v4/popGoods/add')
def add_goods(req):
    p = pop(req.need_user())
    if p['status'] in ('1', '2'):
        raise Fail('店铺审核中，暂不能发布商品')
    g = {'spuCode': 'POP%d' % S.STATE.next_id(), 'soldNum': 0, 'spuStatus': 1}
    goods_fields(req, g)
    p['goods'].insert(0, g)
    return ok()


@route('/v4/popGoods/edit')
def edit_goods(req):
    p = pop(req.need_user())
    goods_fields(req, find_goods(p, req.get('spuCode')))
    return ok()


@route('/v4/popGoods/get_pop_spu_by_code')
def goods_detail(req):
    g = find_goods(pop(req.need_user()), req.get('spuCode'))
    return ok(dict(g, stock=stock(g)), timestamp=int(time.time() * 1000))


def row(g):
    return {'publishStatus': g['publishStatus'], 'spuCode': g['spuCode'], 'imageUrls': g['imageUrls'], 'popTitle': g['popTitle'],
            'stock': str(stock(g)), 'soldNum': str(g['soldNum']), 'salePrice': g['salePrice']}


@route('/v4/popGoods/pop_sou_count')
def goods_counts(req):
    p = pop(req.need_user())
    tabs = [tab(g) for g in p['goods']]
    return ok({'onShelfNum': str(tabs.count(0)), 'offShelfNum': str(tabs.count(1)), 'allSoldNum': str(tabs.count(2))})


@route('/v4/popGoods/page_list')
def goods_list(req):
    p = pop(req.need_user())
    rows = [row(g) for g in p['goods'] if tab(g) == req.int('isRealse', 0)]
    size = req.int('num', 10) or 10
    return ok({'list': page(rows, req), 'hasNextPage': max(req.int('page', 1), 1) * size < len(rows)})


@route('/v4/popGoods/publish')
def publish(req):
    """publishStatus 1 puts goods on sale, 0 takes them down; sold-out goods cannot go on sale."""
    g = find_goods(pop(req.need_user()), req.get('spuCode'))
    status = req.get('publishStatus')
    if status not in ('0', '1'):
        raise Fail('参数错误')
    if status == '1' and stock(g) == 0:
        raise Fail('商品已售罄，请先补充库存')
    g['publishStatus'] = int(status)
    return ok()


@route('/v4/popGoods/delete/*')
def delete_goods(req):
    p = pop(req.need_user())
    p['goods'].remove(find_goods(p, req.rest[0]))
    return ok({})


@route('/v4/popGoods/findPopshopProducts')
def shop_products(req):
    """The on-sale goods of the pop shop of popUserId (a host's page, the shop's goods page)."""
    owner = S.STATE.users_by_id().get(req.int('popUserId'))
    try:
        shop = pop(owner) if owner else {'goods': []}
    except Fail:   # a host without a pop shop
        shop = {'goods': []}
    rows = [{'imageUrls': g['imageUrls'], 'marketPrice': g['marketPrice'], 'popDescription': g['popDescription'],
             'spuId': g['spuCode'], 'isPopSpu': True, 'popTitle': g['popTitle'], 'salePrice': g['salePrice'], 'spuCode': g['spuCode']}
            for g in shop['goods'] if tab(g) == 0]
    return ok({'total': len(rows), 'list': page(rows, req)}, timestamp=int(time.time() * 1000))


# ---- orders ----

@route('/v4/order/supplierOrderList')
def orders(req):
    p = pop(req.need_user())
    status = req.get('orderStatus')
    rows = [{'gmtCreate': o['gmtCreate'], 'orderStatus': o['orderStatus'], 'orderNo': o['orderNo'],
             'myOrderDetailList': [{'productImageUrl': o['productImageUrl'], 'productName': o['productName'], 'orderNo': o['orderNo'],
                                    'productProperty': o['productProperty'], 'productPrice': o['productPrice'],
                                    'productNum': str(o['productNum'])}]}
            for o in sorted(p['orders'], key=lambda o: o['gmtCreate'], reverse=True) if status is None or str(o['orderStatus']) == status]
    size = req.int('num', 10) or 10
    return ok({'list': page(rows, req), 'hasNextPage': max(req.int('page', 1), 1) * size < len(rows)})


def find_order(p, no):
    for o in p['orders']:
        if o['orderNo'] == no:
            return o
    raise Fail('订单不存在')


@route('/v4/order/supplierOrderDetail')
def order_detail(req):
    o = find_order(pop(req.need_user()), req.get('orderNo'))
    return ok(dict(o['receiver'], myOrderDetailList=[{k: o[k] for k in ('productImageUrl', 'productName', 'orderNo', 'productProperty', 'productPrice')}
                                                     | {'productNum': str(o['productNum'])}]))


@route('/v4/logistic/listCompany')
def companies(req):
    return ok(S.STATE.pop_logistics_companies)


@route('/v4/order/supplierOrderDelivery')
def deliver(req):
    o = find_order(pop(req.need_user()), req.get('orderNo'))
    if o['orderStatus'] != 2:
        raise Fail('该订单不是待发货订单')
    if req.get('companyCode') not in [c['value'] for c in S.STATE.pop_logistics_companies]:
        raise Fail('请选择物流公司')
    if not (req.get('logisticsNo') or '').strip():
        raise Fail('请填写物流单号')
    o.update(orderStatus=3, companyCode=req.get('companyCode'), logisticsNo=req.get('logisticsNo').strip())
    import routes_member
    routes_member.system_message(req.user, 2, title='小店订单已发货', orderno=o['orderNo'], no=o['logisticsNo'], message='收货人：%s' % o['receiver']['receiverName'],
                                 com=next(c['name'] for c in S.STATE.pop_logistics_companies if c['value'] == o['companyCode']))
    return ok()
