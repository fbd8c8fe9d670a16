#!/usr/bin/env python3
"""Stand-in for the app's backend (a small working replacement, not the real service).

Serves, on loopback, the backend calls that app.backend.UserInfoClient makes: device
registration, attribution data, split tests, stickers and music grouped by category (from the
JSON files in data/; the stickers' images and the music's tracks and covers are plain placeholders
served here: solid-colour images, silent MP3), sign-up and sign-in by Google, Facebook and e-mail (the e-mail link's
temporary token goes to an in-memory mailbox instead of an e-mail), and the cutout (background
matting) request, a plain stand-in: it answers with the uploaded image itself, and the survey offered
to a device (the address of its page). State lives in
memory for the life of the process.
The subscriptions calls of app.backend.SubscriptionsClient are served too: the trial check (one
trial per device: none once the device has handed in a purchase), a store purchase handed in, the
device's and signed-in user's subscriptions, cancel and restore. The store's check of a purchase
token can't be had here: a token handed in is taken as the store's (the app hands in only purchases
its billing client reports, and there only a test's own call makes one) and becomes an active
subscription of the app's store product for 30 days, once per token. Until then every device and
user is unpaid.
It also stands in for the Unsplash API that the photo picker calls (the photo feed, search by
description, a photo's download address; the photos are solid-colour placeholders served here),
found through the app's unsplash.url setting, and for
Amplitude's event upload (the app's Amplitude client sends its batches here; GET /stub/amplitude
lists what it was sent).
The AI generations' starts (dynamicaitooldata.DynamicAiToolStartDataSource, repository.HeadshotsRepository)
are served: an image upload (kept in memory, served back at the address it answers), a dynamic AI
tool's or a headshots pack's generation started on uploaded images, and a device's headshot
generations. A generation costs coins: each device's balance is 0 and only a test's own
call (POST /stub/coins) sets one; a start the balance does not cover is refused (402). The
generation itself is a plain stand-in: it is recorded, nothing is generated.

    python3 stubs/backend/server.py [--port 8787]     (0 picks a free port and prints it)

The app finds it through the backend.url setting (app.network.http.BackendSettings).
"""
import argparse, email.parser, email.policy, hashlib, json, os, secrets, struct, sys, threading, time, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data')


def load(name):
    with open(os.path.join(DATA, name)) as f:
        return json.load(f)['items']


class State:
    def __init__(self):
        self.lock = threading.Lock()
        self.devices = {}       # device token -> registration
        self.users = {}         # (provider, key) -> user
        self.sessions = {}      # user token -> user
        self.mailbox = {}       # e-mail -> temporary token of the last sign-in link
        self.temporary = {}     # temporary token -> e-mail
        self.amplitude = []     # the analytics events uploaded by the app's Amplitude client
        self.purchases = []     # store purchases handed in: device token, purchase token, platform
        self.subscriptions = {} # internal id -> subscription, made from a purchase handed in
        self.uploads = {}       # upload id -> uploaded image bytes
        self.coins = {}         # device token -> coin balance (0 unless a test's own call sets it)
        self.generations = {}   # generation id -> a generation started (an AI tool's or a headshots pack's)

    def user(self, provider, key, email='', username=''):
        """The account of (provider, key), made on first use; a fresh session each time."""
        with self.lock:
            u = self.users.get((provider, key))
            if u is None:
                u = {'userId': 'u-' + hashlib.sha1(f'{provider}:{key}'.encode()).hexdigest()[:12],
                     'username': username, 'email': email}
                self.users[(provider, key)] = u
            token, refresh = secrets.token_hex(16), secrets.token_hex(16)
            self.sessions[token] = u
            return dict(u, token=token, refreshToken=refresh)


STATE = State()

# The app's one store product (app.billing3.ProductQuery); its price is the store's and unknown here.
PRODUCT = {'name': 'lift.pro.android.sub', 'type': 'subs', 'displayName': 'Pro', 'displayTitle': 'Pro',
           'price': 0, 'currency': 'USD', 'accessList': ['story'], 'provider': 'google-play'}


# What an AI tool's generation costs, in coins (the backend's prices are its own and unknown here).
GENERATION_PRICE = 10


def variation(device_token, test):
    """A device always lands in the same variation of a split test."""
    h = int(hashlib.sha1(f'{test["id"]}:{device_token}'.encode()).hexdigest(), 16)
    return test['variations'][h % len(test['variations'])]


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def log_message(self, fmt, *args):
        if os.environ.get('STUB_BACKEND_LOG'):
            sys.stderr.write('backend stub: ' + fmt % args + '\n')

    def reply(self, status, body=None):
        data = b'' if body is None else json.dumps(body).encode()
        self.send_response(status)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def error(self, status, message):
        self.reply(status, {'code': status, 'message': message})

    def body(self):
        n = int(self.headers.get('Content-Length') or 0)
        return json.loads(self.rfile.read(n) or b'{}') if n else {}

    def device(self):
        """The registered device of the request's X-Device-Token-V2, or None."""
        return STATE.devices.get(self.headers.get('X-Device-Token-V2', ''))

    def do_GET(self):
        self.route('GET')

    def do_POST(self):
        self.route('POST')

    def route(self, method):
        url = urlparse(self.path)
        path, query = url.path.rstrip('/'), parse_qs(url.query)
        try:
            multipart = self.headers.get('Content-Type', '').startswith('multipart/')
            body = self.body() if method == 'POST' and not multipart else {}
        except ValueError:
            return self.error(400, 'body is not JSON')
        handler = ROUTES.get((method, path))
        if handler is None and path.startswith('/photos/') and path.endswith('/download') and method == 'GET':
            return self.unsplash_download(path.split('/')[2])
        parts = path.split('/')
        if handler is None and method == 'POST' and len(parts) == 4 and parts[1] == 'subscriptions' \
                and parts[3] in ('cancel', 'restore'):
            return self.change_subscription(parts[2], parts[3])
        if handler is None and method == 'GET' and len(parts) == 3 and parts[1] == 'survey':
            return self.survey(parts[2])
        if handler is None and path.startswith('/stickers/') and method == 'GET':
            return self.sticker_file(path)
        if handler is None and path.startswith('/music/') and method == 'GET':
            return self.music_file(path)
        if handler is None and path.startswith('/stub/uploads/') and method == 'GET':
            return self.uploaded_file(path.split('/')[3])
        if handler is None and path.startswith('/unsplash/') and method == 'GET':
            return self.unsplash_file(path)
        if handler is None:
            return self.error(404, f'no route {method} {path}')
        try:
            handler(self, body, query)
        except KeyError as e:
            self.error(400, f'missing field {e}')

    # devices
    def register_device(self, body, query):
        for field in ('firebaseAppInstanceId', 'language', 'timezoneOffset'):
            body[field]
        token = secrets.token_hex(16)
        device_id = 'd-' + hashlib.sha1(token.encode()).hexdigest()[:12]
        with STATE.lock:
            STATE.devices[token] = {'deviceId': device_id, 'request': body}
        self.reply(200, {'deviceId': device_id, 'token': token})

    def af_data(self, body, query):
        device = self.device()
        if device is None:
            return self.reply(401)
        device['afData'] = {k: body[k] for k in ('afSub1', 'afSub2', 'afSub3', 'afSub4', 'afSub5')}
        self.reply(200, {})

    def split_tests(self, body, query):
        token = self.headers.get('X-Device-Token-V2', '')
        if token not in STATE.devices:
            return self.reply(401)
        self.reply(200, [{'id': t['id'], 'variation': variation(token, t)} for t in load('split-tests.json')])

    def stub_af_data(self, body, query):
        """The stand-in's record: the attribution data last sent for the request's device."""
        device = self.device()
        if device is None or 'afData' not in device:
            return self.reply(404)
        self.reply(200, device['afData'])

    # subscriptions
    def user_of_request(self):
        """The signed-in user of the request's X-Authorization bearer token, or None."""
        auth = self.headers.get('X-Authorization', '')
        return STATE.sessions.get(auth[len('Bearer '):]) if auth.startswith('Bearer ') else None

    def trial(self, body, query):
        token = self.headers.get('X-Device-Token-V2', '')
        if token not in STATE.devices:
            return self.reply(401)
        with STATE.lock:
            used = any(p['device'] == token for p in STATE.purchases)
        self.reply(200, {'trialAllowed': not used})

    def add_subscription(self, body, query):
        token = self.headers.get('X-Device-Token-V2', '')
        if token not in STATE.devices:
            return self.reply(401)
        platform = body.get('platform', 'android')   # the app leaves its default out
        if not body['token'] or platform != 'android':
            return self.error(400, 'purchase token and platform "android" expected')
        with STATE.lock:
            STATE.purchases.append({'device': token, 'token': body['token'], 'platform': platform})
            internal_id = 's-' + hashlib.sha1(body['token'].encode()).hexdigest()[:12]
            if internal_id not in STATE.subscriptions:
                user = self.user_of_request()
                STATE.subscriptions[internal_id] = {
                    'internalId': internal_id, 'status': 'active', 'product': PRODUCT,
                    'expiresAt': time.strftime('%Y-%m-%dT%H:%M:%SZ', time.gmtime(time.time() + 30 * 86400)),
                    'cancellationAt': None, 'paymentMethod': 'google-play',
                    'device': token, 'userId': user['userId'] if user else None}
        self.reply(200, {})

    def mine(self):
        """The subscriptions of the request's device, and of its signed-in user on any device."""
        token, user = self.headers.get('X-Device-Token-V2', ''), self.user_of_request()
        return [s for s in STATE.subscriptions.values()
                if s['device'] == token or (user is not None and s['userId'] == user['userId'])]

    def subscriptions(self, body, query):
        if self.device() is None:
            return self.reply(401)
        now = time.strftime('%Y-%m-%dT%H:%M:%SZ', time.gmtime())
        with STATE.lock:
            mine = self.mine()
            active = any(s['status'] == 'active' and (s['expiresAt'] or now) >= now for s in mine)
            self.reply(200, {'subscriptions': [{k: v for k, v in s.items() if k not in ('device', 'userId')}
                                               for s in mine], 'hasActive': active})

    def change_subscription(self, internal_id, action):
        """Cancels an active subscription of the request's device or user, or restores a cancelled one."""
        if self.device() is None:
            return self.reply(401)
        with STATE.lock:
            sub = next((s for s in self.mine() if s['internalId'] == internal_id), None)
            if sub is None:
                return self.error(404, f'no subscription {internal_id}')
            want, becomes = ('active', 'cancelled') if action == 'cancel' else ('cancelled', 'active')
            if sub['status'] != want:
                return self.error(409, f'subscription {internal_id} is {sub["status"]}')
            sub['status'] = becomes
            sub['cancellationAt'] = time.strftime('%Y-%m-%dT%H:%M:%SZ', time.gmtime()) if becomes == 'cancelled' else None
        self.reply(200, {})

    # analytics
    def amplitude_upload(self, body, query):
        """Stands in for Amplitude's upload: keeps the batch's events, sends them nowhere."""
        events = body['events']
        with STATE.lock:
            STATE.amplitude.extend(events)
        self.reply(200, {'code': 200, 'events_ingested': len(events), 'payload_size_bytes': 0,
                         'server_upload_time': int(time.time() * 1000)})

    def stub_amplitude(self, body, query):
        """The stand-in's record: every analytics event uploaded so far, in order."""
        with STATE.lock:
            self.reply(200, list(STATE.amplitude))

    # listings
    def stickers(self, body, query):
        """The listing, its image and file paths made addresses on this stand-in (sticker_file serves them)."""
        base = f'http://{self.headers["Host"]}/'
        self.reply(200, [dict(c, stickers=[dict(s, image=base + s['image'], files=[base + f for f in s['files']])
                                           for s in c['stickers']]) for c in load('stickers.json')])

    def sticker_file(self, path):
        """A listed sticker's image: a plain placeholder, one solid colour taken from its name."""
        listed = {p for c in load('stickers.json') for s in c['stickers'] for p in [s['image']] + s['files']}
        name = path.lstrip('/')
        if name not in listed or not name.endswith(('.png', '.gif')):
            return self.error(404, f'no sticker file {name}')
        self.placeholder(name, name.endswith('.gif'))

    def placeholder(self, name, gif):
        """A plain placeholder image, one solid colour taken from its name."""
        rgb = hashlib.sha1(name.encode()).digest()[:3]
        if gif:  # 1x1, a two-colour table, pixel 0
            data = b'GIF89a\x01\x00\x01\x00\x80\x00\x00' + rgb + b'\x00\x00\x00' \
                + b',\x00\x00\x00\x00\x01\x00\x01\x00\x00\x02\x02D\x01\x00;'
        else:  # 16x16 RGB
            chunk = lambda kind, d: struct.pack('>I', len(d)) + kind + d + struct.pack('>I', zlib.crc32(kind + d))
            data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', 16, 16, 8, 2, 0, 0, 0)) \
                + chunk(b'IDAT', zlib.compress((b'\x00' + rgb * 16) * 16)) + chunk(b'IEND', b'')
        self.send_response(200)
        self.send_header('Content-Type', 'image/gif' if gif else 'image/png')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def music(self, body, query):
        """The listing, its track and cover paths made addresses on this stand-in (music_file serves them)."""
        base = f'http://{self.headers["Host"]}/'
        self.reply(200, [dict(c, musics=[dict(m, file=base + m['file'], cover=base + m['cover']) for m in c['musics']])
                         for c in load('music.json')])

    def music_file(self, path):
        """A listed track: a plain placeholder, a quarter second of silent MP3 (ten empty 128 kbit/s frames);
        a listed cover: a placeholder image."""
        listed = {p for c in load('music.json') for m in c['musics'] for p in (m['file'], m['cover'])}
        name = path.lstrip('/')
        if name not in listed:
            return self.error(404, f'no music file {name}')
        if name.endswith('.png'):
            return self.placeholder(name, False)
        data = (b'\xff\xfb\x90\x00' + bytes(413)) * 10
        self.send_response(200)
        self.send_header('Content-Type', 'audio/mpeg')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    # the Unsplash API: pages of photos, 1-based, per_page at a time; X-Total counts them all
    def unsplash_page(self, photos, query):
        page, per_page = int(query.get('page', ['1'])[0]), int(query.get('per_page', ['10'])[0])
        return photos[(page - 1) * per_page:page * per_page]

    def unsplash_load(self):
        """The photos, their image addresses made addresses on this stand-in (unsplash_file serves them)."""
        base = f'http://{self.headers["Host"]}/unsplash/'
        return json.loads(json.dumps(load('unsplash.json')).replace('https://images.example/', base))

    def unsplash_file(self, path):
        name = path[len('/unsplash/'):]
        listed = {u.rsplit('/', 1)[1] for p in load('unsplash.json') for u in p['urls'].values()}
        if name not in listed:
            return self.error(404, f'no photo file {name}')
        self.placeholder(name, False)

    def unsplash_photos(self, body, query):
        photos = self.unsplash_load()
        data = json.dumps(self.unsplash_page(photos, query)).encode()
        self.send_response(200)
        self.send_header('Content-Type', 'application/json')
        self.send_header('X-Total', str(len(photos)))
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def unsplash_search(self, body, query):
        words = query['query'][0].lower().split()
        found = [p for p in self.unsplash_load() if all(w in p['description'].lower().split() for w in words)]
        self.reply(200, {'total': len(found), 'total_pages': -(-len(found) // int(query.get('per_page', ['10'])[0])),
                         'results': self.unsplash_page(found, query)})

    def unsplash_download(self, photo_id):
        photo = next((p for p in self.unsplash_load() if p['id'] == photo_id), None)
        if photo is None:
            return self.error(404, f'no photo {photo_id}')
        self.reply(200, {'url': photo['urls']['full']})

    # sign-up and sign-in
    def google_sign_up(self, body, query):
        self.reply(200, STATE.user('google', body['idToken']))

    def facebook_sign_up(self, body, query):
        self.reply(200, STATE.user('facebook', body['userId'] or body['accessToken']))

    def facebook_sign_in(self, body, query):
        if ('facebook', body['userId'] or body['accessToken']) not in STATE.users:
            return self.reply(401)   # unknown account: the app goes on to sign-up
        self.facebook_sign_up(body, query)

    def email_sign_up(self, body, query):
        email = body['email'].strip()
        if '@' not in email:
            return self.error(400, 'invalid e-mail')
        token = secrets.token_hex(16)
        with STATE.lock:
            STATE.mailbox[email] = token
            STATE.temporary[token] = email
        self.reply(200, {})

    def email_sign_in(self, body, query):
        if ('email', body['email'].strip()) not in STATE.users:
            return self.reply(401)   # unknown address: the app goes on to sign-up
        self.email_sign_up(body, query)

    def temporary_token_sign_in(self, body, query):
        email = STATE.temporary.pop(body['temporaryToken'], None)
        if email is None:
            return self.error(403, 'link expired or unknown')
        self.reply(200, STATE.user('email', email, email=email))

    def survey(self, survey_id):
        """The survey the app may offer the request's device: the address of its page (the page is the
        survey service's, not served here)."""
        if self.device() is None:
            return self.reply(401)
        self.reply(200, {'url': f'http://{self.headers.get("Host", "127.0.0.1")}/stub/survey/{survey_id}'})

    def mailbox(self, body, query):
        """The stand-in's mailbox: the link token last mailed to ?email=..."""
        token = STATE.mailbox.get(query.get('email', [''])[0])
        return self.reply(200, {'token': token}) if token else self.reply(404)

    # the cutout: a multipart form with the image ("file"), its wanted format and crop
    def matting(self, body, query):
        if query.get('mattingType') != ['6']:
            return self.error(400, 'unknown mattingType')
        parts = self.form()
        image = parts.get('file')
        if not image:
            return self.error(400, 'no image in the form')
        fmt = (parts.get('outputFormat') or b'png').decode()
        self.send_response(200)
        self.send_header('Content-Type', f'image/{fmt}')
        self.send_header('Content-Length', str(len(image)))
        self.end_headers()
        self.wfile.write(image)

    def form(self):
        """The request's multipart form: each part's name -> its bytes."""
        n = int(self.headers.get('Content-Length') or 0)
        head = f'Content-Type: {self.headers["Content-Type"]}\r\n\r\n'.encode()
        form = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(head + self.rfile.read(n))
        return {p.get_param('name', header='content-disposition'): p.get_payload(decode=True)
                for p in form.iter_parts()} if form.is_multipart() else {}

    # AI tools: an image upload (a multipart form, the image as "file"), then a generation started on uploads
    def upload_image(self, body, query):
        if self.device() is None:
            return self.reply(401)
        image = self.form().get('file')
        if not image:
            return self.error(400, 'no image in the form')
        upload_id = secrets.token_hex(8)
        with STATE.lock:
            STATE.uploads[upload_id] = image
        self.reply(200, {'url': f'http://{self.headers.get("Host", "127.0.0.1")}/stub/uploads/{upload_id}'})

    def uploaded_file(self, upload_id):
        image = STATE.uploads.get(upload_id)
        if image is None:
            return self.error(404, f'no upload {upload_id}')
        self.send_response(200)
        self.send_header('Content-Type', 'application/octet-stream')
        self.send_header('Content-Length', str(len(image)))
        self.end_headers()
        self.wfile.write(image)

    def start_generation(self, kind, urls, record):
        """Starts a generation of the request's device on its uploads [urls], for its coins; answers its id."""
        token = self.headers.get('X-Device-Token-V2', '')
        if token not in STATE.devices:
            return self.reply(401)
        if not urls:
            return self.error(400, 'input images expected')
        for url in urls:
            if urlparse(url).path.split('/')[-1] not in STATE.uploads:
                return self.error(400, f'not an uploaded image: {url}')
        with STATE.lock:
            balance = STATE.coins.get(token, 0)
            if balance < GENERATION_PRICE:
                return self.error(402, f'not enough coins: {balance} of {GENERATION_PRICE}')
            STATE.coins[token] = balance - GENERATION_PRICE
            generation_id = 'g-' + secrets.token_hex(6)
            STATE.generations[generation_id] = dict(record, kind=kind, device=token, status='processing',
                                                    createdAt=int(time.time() * 1000))
        self.reply(200, {'id': generation_id})

    def start_ai_tool_generation(self, body, query):
        if not body['key']:
            return self.error(400, 'a tool key expected')
        self.start_generation('ai-tool', body['inputUrls'], {'key': body['key'], 'inputUrls': body['inputUrls']})

    def start_headshot_generation(self, body, query):
        if not body['packId']:
            return self.error(400, 'a pack expected')
        self.start_generation('headshot', body['photoUrls'], {'key': body['packId'], 'photoUrls': body['photoUrls'],
                                                              'params': body['params']})

    def headshot_generations(self, body, query):
        """The request's device's headshot generations, newest first, at most ?limit= of them."""
        token = self.headers.get('X-Device-Token-V2', '')
        if token not in STATE.devices:
            return self.reply(401)
        limit = int(query.get('limit', ['15'])[0])
        with STATE.lock:
            mine = [g for g in STATE.generations.values() if g['device'] == token and g['kind'] == 'headshot']
        mine.sort(key=lambda g: -g['createdAt'])
        self.reply(200, [{'status': g['status'], 'photoImageUrl': g['photoUrls'][0], 'images': [], 'errorReason': None,
                          'createdAt': g['createdAt'], 'updatedAt': None, 'finishedAt': None} for g in mine[:limit]])

    def stub_coins(self, body, query):
        """A test's own call: the request's device's coin balance (POST {"balance": n} sets it)."""
        token = self.headers.get('X-Device-Token-V2', '')
        if token not in STATE.devices:
            return self.reply(401)
        with STATE.lock:
            if self.command == 'POST':
                STATE.coins[token] = int(body['balance'])
            self.reply(200, {'balance': STATE.coins.get(token, 0),
                             'generations': [g['key'] for g in STATE.generations.values() if g['device'] == token]})


ROUTES = {
    ('POST', '/v2/devices'): Handler.register_device,
    ('POST', '/devices/af-data'): Handler.af_data,
    ('GET', '/v2/split-tests'): Handler.split_tests,
    ('GET', '/v3/stickers/grouped-by-category'): Handler.stickers,
    ('GET', '/v3/story-musics/grouped-by-category'): Handler.music,
    ('POST', '/sign-up/google'): Handler.google_sign_up,
    ('POST', '/sign-up/facebook'): Handler.facebook_sign_up,
    ('POST', '/sign-up/email'): Handler.email_sign_up,
    ('POST', '/sign-in/facebook'): Handler.facebook_sign_in,
    ('POST', '/sign-in/email'): Handler.email_sign_in,
    ('POST', '/sign-in/temporary-token'): Handler.temporary_token_sign_in,
    ('GET', '/stub/mailbox'): Handler.mailbox,
    ('GET', '/photos'): Handler.unsplash_photos,
    ('GET', '/search/photos'): Handler.unsplash_search,
    ('GET', '/stub/af-data'): Handler.stub_af_data,
    ('POST', '/2/httpapi'): Handler.amplitude_upload,
    ('GET', '/stub/amplitude'): Handler.stub_amplitude,
    ('GET', '/v1/trial'): Handler.trial,
    ('POST', '/v2/subscriptions'): Handler.add_subscription,
    ('GET', '/v4/subscriptions'): Handler.subscriptions,
    ('POST', '/api/v1/matting'): Handler.matting,
    ('POST', '/v4/upload-image'): Handler.upload_image,
    ('POST', '/v1/ai-tools/generations'): Handler.start_ai_tool_generation,
    ('POST', '/v2/ai-headshot/android/generations'): Handler.start_headshot_generation,
    ('GET', '/v1/ai-headshot/generations'): Handler.headshot_generations,
    ('GET', '/stub/coins'): Handler.stub_coins,
    ('POST', '/stub/coins'): Handler.stub_coins,
}


def main():
    p = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    p.add_argument('--port', type=int, default=int(os.environ.get('STUB_BACKEND_PORT', 8787)))
    args = p.parse_args()
    server = ThreadingHTTPServer(('127.0.0.1', args.port), Handler)
    print(f'backend stub on http://127.0.0.1:{server.server_address[1]}', flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == '__main__':
    main()
