"""Backend stand-in: the cart and the delivery addresses of each user.

The goods and their stock are the goods area's (data_goods.json, routes_goods.py). Carts and
addresses are kept per user id in memory.
"""
import json
import sys
import time

import server as S
from server import Fail, ok, route

S.STATE.carts = {}      # user id -> [{'cartId', 'productId', 'num'}]
S.STATE.addresses = {}  # user id -> [address dict in the app's AddressBean shape]


def money(v):
    return '%.2f' % round(float(v) + 1e-9, 2)


def now(offset_days=0.0):
    return time.strftime('%Y-%m-%d %H:%M:%S', time.localtime(time.time() - offset_days * 86400))


def sku(product_id):
    """The SKU with this productId, from the goods of data_goods.json, as {productId, spuId, spucode,
    productName, productImageUrl, price, originalPrice, stock, maxPurchase, prop (spec text),
    skuPropertys (the specs as the cart's JSON object), overseas, released, shopName, src (the SKU
    itself, whose stock orders change)}, or None."""
    goods = sys.modules['routes_goods']
    for g in S.STATE.goods:
        for s in g['skus']:
            if str(s['productId']) == str(product_id):
                names = [p['propertyName'] for p in g['propertyList']]
                props = '；'.join('%s:%s' % nv for nv in zip(names, s['values']))
                return {'productId': s['productId'], 'spuId': g['spuId'], 'spucode': g['spucode'],
                        'productName': g['spuTitle'], 'productImageUrl': goods.IMG % (g['spuId'], 1),
                        'price': s['price'], 'originalPrice': g['originalPrice'], 'stock': s['stock'],
                        'maxPurchase': s['stock'], 'prop': props, 'overseas': False,
                        'skuPropertys': json.dumps(dict(zip(names, s['values'])), ensure_ascii=False), 'released': True,
                        'shopName': '全球时刻自营', 'src': s}
    return None


def set_stock(g, value):
    g['src']['stock'] = g['stock'] = value


def limit(g):
    """The most of this SKU one cart row or order line may hold."""
    return max(0, min(int(g['stock']), int(g.get('maxPurchase') or g['stock'])))


def cart_of(user):
    return S.STATE.carts.setdefault(user['id'], [])


def route_if_free(*paths):
    """Registers fn for the paths no other area has registered (shared lists such as recommendations)."""
    def register(fn):
        for p in paths:
            S.ROUTES.setdefault(p, fn)
        return fn
    return register


@route('/v4/shopping_cart/addShoppingCartOfRetail')
def add_to_cart(req):
    user = req.need_user()
    g = sku(req.get('productId'))
    if g is None:
        raise Fail('商品不存在')
    if not g['released'] or int(g['stock']) <= 0:
        raise Fail('商品已下架或已售罄')
    num = req.int('productNum')
    if num < 1:
        raise Fail('数量不能小于1')
    cart = cart_of(user)
    row = next((r for r in cart if r['productId'] == g['productId']), None)
    total = num + (row['num'] if row else 0)
    if total > limit(g):
        raise Fail('超出可购买数量，最多可购买%d件' % limit(g))
    if row:
        row['num'] = total
    else:
        cart.append({'cartId': S.STATE.next_id(), 'productId': g['productId'], 'num': num})
    return ok()


def good_bean(row, g):
    return {'cartId': row['cartId'], 'productId': g['productId'], 'productNum': row['num'],
            'productName': g['productName'], 'productImageUrl': g['productImageUrl'], 'price': g['price'],
            'spucode': g['spucode'], 'spuId': g['spuId'], 'skuPropertys': g['skuPropertys'], 'stockNumber': int(g['stock']),
            'maxPurchase': limit(g), 'minPurchase': 1, 'isRelease': 1 if g['released'] else 0,
            'skuRebateAmount': '0', 'activityGood': False, 'haveActivity': False, 'couponUsable': 0,
            'activityPrice': g['price'], 'sysChannel': 'ALL', 'isVirtualBom': 0}


@route('/v4/shopping_cart/shopCartListOfRetail')
def cart_list(req):
    user = req.need_user()
    inland, overseas, gone = [], [], []
    for row in reversed(cart_of(user)):  # newest first
        g = sku(row['productId'])
        if g is None:
            continue
        bean = good_bean(row, g)
        if not g['released'] or int(g['stock']) <= 0:
            gone.append(bean)
        elif g['overseas']:
            overseas.append(bean)
        else:
            inland.append(bean)
    return ok({'activityInlandList': [], 'activityOverseasList': [], 'highCommissionProductList': [],
               'normalInlandList': inland, 'normalOverseasList': overseas, 'soldOutProductList': gone},
              timestamp=int(time.time() * 1000))


@route('/v4/shopping_cart/changeNumOfRetail')
def cart_change_num(req):
    user = req.need_user()
    row = next((r for r in cart_of(user) if str(r['cartId']) == str(req.get('cartId'))), None)
    if row is None:
        raise Fail('购物车中没有该商品')
    g = sku(row['productId'])
    num = req.int('productNum')
    if num < 1:
        raise Fail('数量不能小于1')
    if num > limit(g):
        raise Fail('超出可购买数量，最多可购买%d件' % limit(g))
    row['num'] = num
    return ok()


def remove_from_cart(user, cart_ids):
    wanted = {c.strip() for c in str(cart_ids or '').strip('[]').split(',') if c.strip()}
    cart = cart_of(user)
    cart[:] = [r for r in cart if str(r['cartId']) not in wanted]


@route('/v4/shopping_cart/deleteShoppingCartOfRetail')
def cart_delete(req):
    user = req.need_user()
    if not req.get('cartIds'):
        raise Fail('请选择商品')
    remove_from_cart(user, req.get('cartIds'))
    return ok()


@route_if_free('/v4/goods/spu/list/recommended_for_shopping_cart', '/v4/goods/spu/list/recommended_for_Myself',
               '/v4/goods/spu/list/recommended_in_order_details')
def recommended(req):
    """Goods to recommend beside what the user has: the goods not in the order (spuCodeList) or else
    not in the cart, those of its categories first, best sellers first."""
    goods = sys.modules['routes_goods']
    have = [goods.spu(c) for c in req.get('spuCodeList') or [] if goods.spu(c)]
    if not have and req.user:
        have = [goods.spu(sku(r['productId'])['spuId']) for r in cart_of(req.user)]
    items = [goods.item(g) for g in goods.beside(have)]
    size = req.int('num', 0) or req.int('pageSize', 0) or 10
    number = max(req.int('page', 0) or req.int('pageNum', 0) or 1, 1)
    chunk = items[(number - 1) * size:number * size]
    pages = (len(items) + size - 1) // size
    return ok({'total': len(items), 'pages': pages, 'hasNextPage': number < pages, 'list': chunk})


# ---- delivery addresses ----

def addresses_of(user):
    return S.STATE.addresses.setdefault(user['id'], [])


def find_address(user, address_id):
    return next((a for a in addresses_of(user) if str(a['deliveryAddressId']) == str(address_id)), None)


def default_address(user):
    return next((a for a in addresses_of(user) if a['isdefult']), None)


def truthy(v):
    return str(v).lower() in ('true', '1')


def address_fields(req):
    fields = {}
    for key, label in (('receiverName', '收货人姓名'), ('receiverTel', '手机号码'), ('provinceName', '所在地区'),
                       ('cityName', '所在地区'), ('streetAddress', '详细地址')):
        value = (req.get(key) or '').strip()
        if not value or value == 'null':
            raise Fail(label + '不能为空')
        fields[key] = value
    tel = fields['receiverTel']
    if len(tel) != 11 or not tel.isdigit() or not tel.startswith('1'):
        raise Fail('请输入正确的手机号')
    fields['districtName'] = (req.get('districtName') or fields['cityName']).strip()
    fields['idCardNumber'] = req.get('idCardNumber') or ''
    return fields


def make_default(user, address):
    for a in addresses_of(user):
        a['isdefult'] = a is address


@route('/member/address/addAddress')
def address_add(req):
    user = req.need_user()
    address = address_fields(req)
    address.update({'deliveryAddressId': S.STATE.next_id(), 'userId': user['id'], 'isdefult': False})
    addresses_of(user).append(address)
    if truthy(req.get('isdefult')) or default_address(user) is None:
        make_default(user, address)
    return ok(str(address['deliveryAddressId']))


@route('/member/address/modifyAddress')
def address_modify(req):
    user = req.need_user()
    address = find_address(user, req.get('deliveryAddressId'))
    if address is None:
        raise Fail('地址不存在')
    address.update(address_fields(req))
    if truthy(req.get('isdefult')):
        make_default(user, address)
    return ok(str(address['deliveryAddressId']))


@route('/member/address/deleteAddress')
def address_delete(req):
    user = req.need_user()
    address = find_address(user, req.get('addressId'))
    if address is None:
        raise Fail('地址不存在')
    rest = addresses_of(user)
    rest.remove(address)
    if address['isdefult'] and rest:
        make_default(user, rest[0])
    return ok()


@route('/member/address/setDefultAddress')
def address_set_default(req):
    user = req.need_user()
    address = find_address(user, req.get('addressId'))
    if address is None:
        raise Fail('地址不存在')
    make_default(user, address)
    return ok()


@route('/member/address/getAddressList')
def address_list(req):
    user = req.need_user()
    return ok(sorted(addresses_of(user), key=lambda a: not a['isdefult']))


@route('/member/address/getOneAddressByUser')
def address_default(req):
    return ok(default_address(req.need_user()), timestamp=int(time.time() * 1000))
