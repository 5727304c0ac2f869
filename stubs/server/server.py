#!/usr/bin/env python3
"""Backend stand-in for the shop's servers, which can't be had here.

A small HTTP(S) server on this machine (ports 443 and 80 of the address that the hosts file gives)
that keeps the shop's state in memory, seeded from the data*.json files beside this file, and
answers each endpoint that the app's jobs call, computed from the request and that state. The app's URLs stay as written: the test JVM maps their
hosts to 127.0.0.1 (stubs/server/hosts) and trusts the certificate that cert.sh makes.
Answers have the JSON shape that the app's beans parse: status, code, msg, data.
Endpoints live in the routes_*.py modules beside this file, registered by path with @route.
A picture path that no route answers is the picture the app uploaded under that key, or else a small
solid-colour PNG made here (picture()).
Usage: python3 server.py [--https-port N] [--http-port N]
"""
import colorsys
import glob
import http.server
import importlib
import json
import os
import socketserver
import ssl
import struct
import sys
import threading
import urllib.parse
import zlib

HERE = os.path.dirname(os.path.abspath(__file__))
ROUTES = {}
LOCK = threading.RLock()


def route(*paths):
    """Registers a handler for URL paths (the host is not looked at)."""
    def register(fn):
        for p in paths:
            ROUTES[p] = fn
        return fn
    return register


class Fail(Exception):
    """Raised by a handler: answered as {status, code, msg} with no data."""
    def __init__(self, msg, status=500):
        super().__init__(msg)
        self.msg, self.status = msg, status


def ok(data=None, msg='success', **extra):
    out = {'status': 200, 'code': 200, 'msg': msg, 'data': data}
    out.update(extra)
    return out


class State:
    """The shop's data, seeded from data*.json (one file an area, distinct top-level keys);
    handlers read and change it under LOCK."""
    def __init__(self):
        for path in sorted(glob.glob(os.path.join(HERE, 'data*.json'))):
            with open(path, encoding='utf-8') as f:
                self.__dict__.update(json.load(f))
        self.sessions = {}  # token -> user id
        self.codes = {}     # phone -> SMS code last issued
        self.seq = 1000

    def users_by_id(self):
        return {u['id']: u for u in self.users}

    def next_id(self):
        self.seq += 1
        return self.seq


STATE = None
SMS_LOG = os.path.join(HERE, '..', '..', 'target', 'server', 'sms.log')


def sms(phone, text):
    """Sends a text message: the stand-in's log and target/server/sms.log, as the phone would get it."""
    sys.stderr.write('[backend] SMS to %s: %s\n' % (phone, text))
    with open(SMS_LOG, 'a', encoding='utf-8') as f:
        f.write('%s\t%s\n' % (phone, text))


class Req:
    """One request: merged parameters (query, form or JSON body), headers and the logged-in user."""
    def __init__(self, handler, method):
        self.method = method
        parts = urllib.parse.urlsplit(handler.path)
        self.path = parts.path.rstrip('/') or '/'
        self.host = (handler.headers.get('Host') or '').split(':')[0]
        self.headers = handler.headers
        self.params = {k: v[-1] for k, v in urllib.parse.parse_qs(parts.query, keep_blank_values=True).items()}
        length = int(handler.headers.get('Content-Length') or 0)
        self.body = handler.rfile.read(length) if length else b''
        ctype = handler.headers.get('Content-Type') or ''
        if self.body and 'multipart/form-data' in ctype:
            self.params.update(_multipart(self.body, ctype))
        elif self.body:
            text = self.body.decode('utf-8', 'replace')
            try:
                data = json.loads(text)
                if isinstance(data, dict):
                    self.params.update(data)
                else:
                    self.json = data
            except ValueError:
                self.params.update({k: v[-1] for k, v in urllib.parse.parse_qs(text, keep_blank_values=True).items()})
        token = handler.headers.get('token') or self.params.get('token') or ''
        self.user = STATE.users_by_id().get(STATE.sessions.get(token)) if token else None

    def get(self, key, default=None):
        v = self.params.get(key)
        return default if v is None or v == '' else v

    def int(self, key, default=0):
        try:
            return int(float(self.get(key, default)))
        except (TypeError, ValueError):
            return default

    def need_user(self):
        if self.user is None:
            raise Fail('please log in', 401)
        return self.user


def _multipart(body, ctype):
    """Form fields of a multipart body (a file part gives its file name, and its bytes under 'file:' + name)."""
    boundary = ctype.split('boundary=')[-1].strip('"').encode()
    out = {}
    for part in body.split(b'--' + boundary):
        head, _, value = part.partition(b'\r\n\r\n')
        name = head.split(b' name="')[-1].split(b'"')[0].decode('utf-8', 'replace') if b' name="' in head else None
        if not name:
            continue
        if b'filename="' in head:
            out[name] = head.split(b'filename="')[-1].split(b'"')[0].decode('utf-8', 'replace')
            out['file:' + name] = value[:-2] if value.endswith(b'\r\n') else value
        else:
            out[name] = value.rstrip(b'\r\n').decode('utf-8', 'replace')
    return out


def page(items, req, size_key='pageSize', page_key='page', default_size=10):
    """The slice of items that the request's page number and size ask for (pages count from 1)."""
    size = req.int(size_key, 0) or req.int('num', 0) or req.int('size', 0) or default_size
    number = max(req.int(page_key, 0) or req.int('pageNum', 0) or req.int('pageNo', 0) or 1, 1)
    return items[(number - 1) * size:number * size]


PICTURE_TYPES = ('.jpg', '.jpeg', '.png', '.gif', '.webp')
# Placeholder sizes by the picture's folder, to fit its place: wide for banners and entries across the
# page, tall for a full-screen ad or page, small squares for heads and icons; other pictures (goods,
# posts, lives, QR codes) are squares.
PICTURE_SIZES = {'banner': (750, 300), 'buyer': (750, 300), 'shopad': (750, 300), 'act': (750, 300),
                 'activity': (750, 300), 'aaa': (750, 200), 'bbb': (375, 200), 'ad': (375, 667),
                 'manager': (750, 1000), 'head': (120, 120), 'entry': (120, 120), 'myMenu': (120, 120)}


def picture(path):
    """A one-colour PNG for a picture path: the colour from the path (so neighbouring pictures differ),
    the size from its folder (PICTURE_SIZES)."""
    folder = path.rsplit('/', 2)[-2] if path.count('/') > 1 else ''
    width, height = PICTURE_SIZES.get(folder, (400, 400))
    rgb = colorsys.hsv_to_rgb(zlib.crc32(path.encode('utf-8')) % 360 / 360.0, 0.5, 0.85)
    row = b'\0' + bytes(int(c * 255) for c in rgb) * width

    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(row * height, 9)) + chunk(b'IEND', b''))


def _under(req):
    """A route registered as '/path/*' answers the paths under /path; req.rest holds their parts."""
    for p in sorted((p for p in ROUTES if p.endswith('/*')), key=len, reverse=True):
        if req.path.startswith(p[:-1]):
            req.rest = req.path[len(p) - 1:].split('/')
            return ROUTES[p]
    return None


class Handler(http.server.BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def do_GET(self):
        self.answer('GET')

    def do_POST(self):
        self.answer('POST')

    def do_PUT(self):
        self.answer('PUT')

    def do_DELETE(self):
        self.answer('DELETE')

    def answer(self, method):
        with LOCK:
            req = Req(self, method)
            fn = ROUTES.get(req.path) or _under(req)
            if fn is None and method == 'GET' and req.path.lower().endswith(PICTURE_TYPES):
                uploaded = STATE.__dict__.get('uploaded_images', {}).get(req.path[1:])
                self.log_message('%s %s%s -> %s', method, req.host, req.path, 'uploaded' if uploaded is not None else 'placeholder')
                if uploaded is not None:
                    return self.send(200, bytes(uploaded), 'application/octet-stream')
                return self.send(200, picture(req.path), 'image/png')
            if fn is None:
                code, out = 404, {'status': 404, 'code': 404, 'msg': 'no such endpoint: ' + req.path}
            else:
                try:
                    out = fn(req)
                    code = 200
                    if isinstance(out, (bytes, bytearray)):
                        return self.send(200, bytes(out), 'application/octet-stream')
                except Fail as e:
                    code, out = 200, {'status': e.status, 'code': e.status, 'msg': e.msg}
        self.log_message('%s %s%s -> %s', method, req.host, req.path, out.get('status'))
        self.send(code, json.dumps(out, ensure_ascii=False).encode('utf-8'), 'application/json;charset=utf-8')

    def send(self, code, body, ctype):
        self.send_response(code)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_request(self, code='-', size='-'):
        pass

    def log_message(self, fmt, *args):
        sys.stderr.write('[backend] ' + (fmt % args) + '\n')
        sys.stderr.flush()


class Server(socketserver.ThreadingMixIn, http.server.HTTPServer):
    daemon_threads = True
    allow_reuse_address = True


def load():
    global STATE
    STATE = State()
    for path in sorted(glob.glob(os.path.join(HERE, 'routes_*.py'))):
        importlib.import_module(os.path.basename(path)[:-3])


def main():
    args = sys.argv[1:]
    https_port = int(args[args.index('--https-port') + 1]) if '--https-port' in args else 443
    http_port = int(args[args.index('--http-port') + 1]) if '--http-port' in args else 80
    sys.path.insert(0, HERE)
    sys.modules.setdefault('server', sys.modules[__name__])
    load()
    with open(os.path.join(HERE, 'hosts')) as f:
        addr = [line.split()[0] for line in f if line.strip() and not line.startswith('#')][0]
    target = os.path.join(HERE, '..', '..', 'target', 'server')
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(os.path.join(target, 'cert.pem'), os.path.join(target, 'key.pem'))
    secure = Server((addr, https_port), Handler)
    secure.socket = context.wrap_socket(secure.socket, server_side=True)
    plain = Server((addr, http_port), Handler)
    threading.Thread(target=plain.serve_forever, daemon=True).start()
    sys.stderr.write('[backend] ready on %d (https) and %d (http)\n' % (https_port, http_port))
    sys.stderr.flush()
    secure.serve_forever()


if __name__ == '__main__':
    main()
