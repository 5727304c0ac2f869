"""Backend stand-in: home tabs and sections, goods lists, search, goods detail, collect, share QR.

Goods (data_goods.json) carry their specs and SKUs; the answers are built from them here in the
shapes of the app's beans (NewMenuBean, CommendBean, NewInterchangerableBean, HomeGoodBean,
RecommendedGoodsBean, NewSecondaryPageBean, HotSreachBean, CustomPageBean, BuyerZoneBean,
NewGoodDetialBean, GoodsRebateAmount, QRbean).
"""
import datetime

import server as S
from server import Fail, ok, route, page

IMG = 'https://image.shop.example/goods/%d_%d.jpg'
SORTS = {'SALES_VOLUME': 'salesVolume', 'PRICE': 'price', 'NEW_PRODUCT': 'created'}


def spu(spu_id):
    for g in S.STATE.goods:
        if str(g['spuId']) == str(spu_id) or g['spucode'] == spu_id:
            return g
    return None


def now_price(g):
    """The price a buyer pays now: the activity price while its activity runs."""
    a = g.get('activity')
    return a['activityPrice'] if a and activity_state(a)[0] else g['price']


def activity_state(a):
    """(started, seconds left to the start or to the end) of an activity."""
    fmt = '%Y-%m-%d %H:%M:%S'
    now = datetime.datetime.now()
    start = datetime.datetime.strptime(a['activityStart'], fmt)
    end = datetime.datetime.strptime(a['activityEnd'], fmt)
    started = start <= now < end
    return started, int(((end if started else start) - now).total_seconds())


def item(g):
    """One row of a goods list (HomeGoodsListBean)."""
    return {'spuId': g['spuId'], 'spucode': g['spucode'], 'spuTitle': g['spuTitle'], 'spuImage': IMG % (g['spuId'], 1),
            'price': now_price(g), 'originalPrice': g['originalPrice'], 'tags': g['tags'], 'isList': 1,
            'salesChannel': g['salesChannel']}


def sorted_goods(goods, req):
    """Orders goods as the list screens' filter bar asks: sort NORMAL/SALES_VOLUME/PRICE/NEW_PRODUCT."""
    key = SORTS.get(req.get('sort', 'NORMAL'))
    if key is None:
        return list(goods)
    value = (lambda g: float(now_price(g))) if key == 'price' else (lambda g: g[key])
    return sorted(goods, key=value, reverse=req.get('sortDirection') != 'ASC')


def listing(goods, req, title=None):
    """A page of goods in the NewSecondaryPageBean / RecommendedGoodsBean shape."""
    rows = page(sorted_goods(goods, req), req)
    size = req.int('num', 0) or req.int('pageSize', 0) or 10
    number = max(req.int('page', 0) or req.int('pageNum', 0) or 1, 1)
    return {'title': title, 'list': [item(g) for g in rows], 'total': len(goods),
            'pages': (len(goods) + size - 1) // size, 'hasNextPage': number * size < len(goods)}


def of_category(cat):
    return [g for g in S.STATE.goods if str(g['categoryId']) == str(cat)]


@route('/v3.0/goods/level2_categories')
def categories(req):
    return ok([{'id': c['id'], 'categoryName': c['categoryName']} for c in S.STATE.goods_categories])


@route('/v3.0/goods/level2_categories/*')
def category_page(req):
    cat = req.rest[0]
    goods = of_category(cat)
    if not goods:
        raise Fail('no such category', 404)
    if req.rest[1:] == ['RECOMMEND']:
        d = listing(goods, req)
        return ok({'title': '为你推荐', 'pageData': {'hasNextPage': d['hasNextPage'], 'pageList': d['list']}})
    hot = sorted(goods, key=lambda g: -g['salesVolume'])[:2]
    out = {'BANNER': [{'imageUrl': IMG % (g['spuId'], 2), 'type': 'GOODSDETAIL', 'target': str(g['spuId'])} for g in hot],
           'FAST_ENTRY': S.STATE.goods_fast_entries.get(str(cat), [])}
    for t in S.STATE.goods_level2_lists:
        if str(t['categoryId']) == cat:
            out[t['template']] = {'title': t['title'], 'templateId': t['templateId'], 'templateChildId': t['templateChildId'],
                                  'productList': [item(g) for g in template_goods(t)[:4]]}
    return ok(out)


def beside(have):
    """The goods other than have, those of have's categories first, best sellers first (recommendations)."""
    cats = {g['categoryId'] for g in have}
    return sorted((g for g in S.STATE.goods if g not in have), key=lambda g: (g['categoryId'] not in cats, -g['salesVolume']))


def template_goods(t):
    """The goods of a category page's template list (data_goods.json goods_level2_lists), best sellers first."""
    return sorted((g for g in S.STATE.goods if g['spuId'] in t['spuIds']), key=lambda g: -g['salesVolume'])


@route('/v4/goods/level2_categories/*')
def category_list(req):
    """The "more" list of a category page's template: /{category}/spu_list/{templateId}/{templateChildId}."""
    cat, _, template, child = (req.rest + ['', '', ''])[:4]
    for t in S.STATE.goods_level2_lists:
        if [str(t['categoryId']), str(t['templateId']), str(t['templateChildId'])] == [cat, template, child]:
            return ok(listing(template_goods(t), req, t['title']))
    raise Fail('no such list', 404)


@route('/index/indexInfo')
def home_sections(req):
    return ok(S.STATE.goods_home_sections)


@route('/v4/goods/spu/list/recommended_for_Myself')
def recommended(req):
    return ok(listing(S.STATE.goods, req))


@route('/v4/goods/spu/list/recommended_in_spu_details')
def recommended_in_detail(req):
    g = spu(req.get('spuId'))
    if g is None:
        raise Fail('no such goods', 404)
    return ok(listing([o for o in of_category(g['categoryId']) if o is not g], req))


@route('/v4/goods/spu/list/search')
def search(req):
    word = (req.get('searchCondition') or '').strip()
    if not word:
        raise Fail('搜索内容不能为空', 400)
    return ok(listing([g for g in S.STATE.goods if word.lower() in g['spuTitle'].lower()], req))


@route('/v4/goods/hotWord/showSearchHotWord')
def hot_words(req):
    return ok(S.STATE.goods_hot_words)


@route('/v4/goods/spu/list/item_module')
def item_module(req):
    ids = S.STATE.goods_item_modules.get(str(req.get('itemModule')), [])
    return ok(listing([g for g in S.STATE.goods if g['spuId'] in ids], req))


@route('/v4/goods/spu/list/original_spu_list', '/v4/goods/spu/list/spu_list')
def spu_list(req):
    """A goods list: the list pages name it spuListId; a goods-list message's page names it
    imageSpuListId and takes the rows alone (SecondaryPageBean)."""
    lst = S.STATE.goods_spu_lists.get(str(req.get('spuListId') or req.get('imageSpuListId')))
    if lst is None:
        raise Fail('no such list', 404)
    out = listing([g for g in S.STATE.goods if g['spuId'] in lst['spuIds']], req, lst['title'])
    return ok(out if req.get('spuListId') else [dict(r, tags=[{'tagName': r['tags']}]) for r in out['list']])


@route('/itemModule/image/getCustomPage')
def custom_page(req):
    p = S.STATE.goods_custom_pages.get(str(req.get('customPageId')))
    if p is None:
        raise Fail('no such page', 404)
    return ok(p)


@route('/indexColumn/selectPageBanner')
def buyer_banner(req):
    return ok(S.STATE.goods_buyer_banners)


@route('/goods/listGoodsSpuInfoGFL')
def buyer_zone(req):
    out = []
    for g in S.STATE.goods:
        if g['salesChannel'] == '7802':
            prices = [s['price'] for s in g['skus']]
            out.append({'spuId': str(g['spuId']), 'spucode': g['spucode'], 'spuTitle': g['spuTitle'], 'imagesUrl': IMG % (g['spuId'], 1),
                        'minPrice': min(prices, key=float), 'maxPrice': max(prices, key=float), 'originalPriceMin': g['originalPrice'],
                        'originalPriceMax': g['originalPrice'], 'salesChannel': g['salesChannel'], 'isRelease': '1',
                        'allStockNumber': str(sum(s['stock'] for s in g['skus'])),
                        'goodsTagVOList': [{'tagName': g['tags']}]})
    return ok(out)


def stock_text(n):
    return '售罄' if n <= 0 else '少量' if n < 10 else '大量'


@route('/v4/goods/spu/info')
def detail(req):
    g = spu(req.get('spuId') or req.get('spuCode'))
    if g is None:
        raise Fail('商品不存在', 404)
    skus = g['skus']
    a = g.get('activity')
    prices = [float(g['price'])] if a else [float(s['price']) for s in skus]
    started, countdown = activity_state(a) if a else (False, 0)
    user = req.user
    collected = user is not None and g['spuId'] in collections(user)
    d = {'spuId': g['spuId'], 'spucode': g['spucode'], 'spuTitle': g['spuTitle'], 'spuDesc': '<p>%s</p>' % g['spuTitle'],
         'spuSimpleDesc': g['spuTitle'] + ' ' + g['tags'], 'tags': g['tags'], 'imagesUrlArray': [IMG % (g['spuId'], i) for i in (1, 2, 3)],
         'minPrice': '%.2f' % min(prices), 'maxPrice': '%.2f' % max(prices),
         'originalPriceMin': g['originalPrice'], 'originalPriceMax': g['originalPrice'],
         'isRelease': True, 'inStock': any(s['stock'] > 0 for s in skus), 'canBuy': True, 'canAddShoppingCart': True,
         'canCollection': True, 'isCollection': '0' if collected else '1', 'couponUsable': '0',
         'salesChannel': g['salesChannel'], 'originSalesChannel': g['salesChannel'], 'isMemberSpu': g.get('isMemberSpu', False),
         'memberRole': (user or {}).get('userMemberRole') or 'GUEST', 'warehouseType': 'NORMAL', 'warehouseCode': 'QQSK',
         'propertyList': g['propertyList'],
         'productPropertyList': [{'productId': s['productId'], 'name': ''.join(s['values']), 'price': s['price'],
                                  'priceDouble': float(s['price']), 'inventoryNum': stock_text(s['stock']),
                                  'isDisable': s['stock'] <= 0, 'minPurchase': 1, 'maxPurchase': max(s['stock'], 1),
                                  'imgUrl': IMG % (g['spuId'], 1)} for s in skus],
         'shop': {'userId': 1, 'shopName': '全球时刻自营'},
         'posterDTO': {'tags': g['tags'], 'activityInfo': a['activityName'] if a else ''},
         'isActivity': '1'}
    if a:
        d.update({'isActivity': '0', 'isStart': '0' if started else '1', 'countdown': countdown, 'activityName': a['activityName'],
                  'activityStart': a['activityStart'], 'activityEnd': a['activityEnd'],
                  'minPriceActivity': a['activityPrice'], 'maxPriceActivity': a['activityPrice']})
    return ok(d)


def collections(user):
    return S.STATE.__dict__.setdefault('goods_collected', {}).setdefault(user['id'], [])


@route('/member/spu/add_cancel_collection')
def collect(req):
    mine = collections(req.need_user())
    g = spu(req.get('spuId'))
    if g is None:
        raise Fail('商品不存在', 404)
    if g['spuId'] in mine:
        mine.remove(g['spuId'])
        return ok(None, '取消收藏成功')
    mine.append(g['spuId'])
    return ok(None, '加入收藏成功')


@route('/v4/home/huiXuan/productJump')
def huixuan_jump(req):
    """Whether the goods buttons first show the partner mini-program's goods (data_goods.json says)."""
    return ok(S.STATE.goods_huixuan_jump)


@route('/member/goodsRebate/goodsRebateAmount')
def rebate(req):
    """A member's earnings on a goods: 5% of each SKU price (and of the lowest for 'sell')."""
    user = req.need_user()
    g = spu(req.get('spuCode'))
    if g is None:
        raise Fail('商品不存在', 404)
    if user.get('userMemberRole', 'GUEST') in ('', 'GUEST'):
        return ok({})
    out = {str(s['productId']): '%.2f' % (float(s['price']) * 0.05) for s in g['skus']}
    out['sell'] = out['buySelf'] = '%.2f' % (min(float(s['price']) for s in g['skus']) * 0.05)
    return ok(out)


@route('/smallProgram/getQrCodeUrlByAppType')
def qr_code(req):
    scene = req.get('scene')
    if not scene:
        raise Fail('scene is required', 400)
    return ok({'imageUrl': 'https://image.shop.example/qr/%s/%s.png' % (req.get('appType', 'WXMA'), scene)})
