# Stand-in for the app's own API server (which cannot be had): serves only what the app calls.
"""Run: python3 stubs/server.py [--port N]  (default 8765, 0 = any free port; binds 127.0.0.1).

The first stdout line is "listening on <port>"; each sendSms prints "SMS <phone> <code>".
Every API endpoint is POST with a JSON body and answers {"code", "msg", "data"}; code 200 is ok.
GET /flashnote/models/sensevoice.zip serves a zip of stubs/model/ built on the fly.
"""
import argparse
import io
import json
import os
import random
import re
import secrets
import sys
import threading
import zipfile
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
MODEL_DIR = os.path.join(HERE, "model")
with open(os.path.join(HERE, "vip_plans.json"), encoding="utf-8") as f:
    PLANS = json.load(f)

lock = threading.Lock()
sms_codes = {}      # phone -> code
users = {}          # id -> user dict (UserVo without token)
tokens = {}         # token -> user id
feedback = []       # (user id, content)
next_id = [10001]


def reply(code, msg="ok", data=None):
    return {"code": code, "msg": msg, "data": data}


def current_user(token):
    uid = tokens.get(token or "")
    return users.get(uid) if uid is not None else None


def send_sms(body, token):
    phone = str(body.get("phoneNumber", ""))
    if not re.fullmatch(r"\d{11}", phone):
        return reply(400, "手机号格式错误")
    code = "%06d" % random.randrange(1000000)
    sms_codes[phone] = code
    print("SMS %s %s" % (phone, code), flush=True)
    return reply(200)


def login(body, token):
    phone, code = str(body.get("phoneNumber", "")), str(body.get("smsCode", ""))
    if not code or sms_codes.get(phone) != code:
        return reply(400, "验证码错误")
    del sms_codes[phone]
    user = next((u for u in users.values() if u["phoneNumber"] == phone), None)
    if user is None:
        user = {"id": next_id[0], "phoneNumber": phone, "nickname": "", "avatarUrl": None,
                "vipStatus": 0, "vipDeadline": None, "vipType": None}
        users[user["id"]] = user
        next_id[0] += 1
    new_token = secrets.token_hex(16)
    tokens[new_token] = user["id"]
    return reply(200, data=dict(user, token=new_token))


def get_user_info(body, token):
    user = current_user(token)
    return reply(200, data=dict(user, token=token)) if user else reply(401, "请先登录")


def close_account(body, token):
    user = current_user(token)
    if not user:
        return reply(401, "请先登录")
    del users[user["id"]]
    for t in [t for t, uid in tokens.items() if uid == user["id"]]:
        del tokens[t]
    return reply(200)


def add_feedback(body, token):
    user = current_user(token)
    if not user:
        return reply(401, "请先登录")
    content = str(body.get("content") or "").strip()
    if not content:
        return reply(400, "反馈内容不能为空")
    feedback.append((user["id"], content))
    return reply(200)


def vip_list(body, token):
    return reply(200, data=PLANS)


def pre_order(body, token):
    user = current_user(token)
    if not user:
        return reply(401, "请先登录")
    plan = next((p for p in PLANS if str(p["id"]) == str(body.get("vipId"))), None)
    if plan is None:
        return reply(404, "套餐不存在")
    order = "order_id=%s&vip_id=%s&amount=%s&pay_type=%s" % (
        secrets.token_hex(8), plan["id"], plan["amount"], body.get("payType", 0))
    return reply(200, data=order)


def use_activation_code(body, token):
    return reply(400, "激活码无效")


ROUTES = {
    "/api/base/sendSms": send_sms,
    "/api/user/login": login,
    "/api/user/getUserInfo": get_user_info,
    "/api/user/closeAccount": close_account,
    "/api/feedback/addFeedback": add_feedback,
    "/api/vip/getVipListByAppName": vip_list,
    "/api/order/preOrder": pre_order,
    "/api/activationCode/useActivationCode": use_activation_code,
}


def model_zip():
    buf = io.BytesIO()
    with zipfile.ZipFile(buf, "w", zipfile.ZIP_DEFLATED) as z:
        for name in sorted(os.listdir(MODEL_DIR)):
            z.write(os.path.join(MODEL_DIR, name), arcname=name)
    return buf.getvalue()


class Handler(BaseHTTPRequestHandler):
    def log_message(self, *args):
        pass

    def send(self, status, payload, ctype):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)

    def do_GET(self):
        if self.path.split("?")[0] == "/flashnote/models/sensevoice.zip":
            self.send(200, model_zip(), "application/zip")
        else:
            self.send(404, b"not found\n", "text/plain")

    def do_POST(self):
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        try:
            body = json.loads(raw or b"{}")
            if not isinstance(body, dict):
                raise ValueError
        except ValueError:
            body = None
        handler = ROUTES.get(self.path.split("?")[0])
        if handler is None:
            result = reply(404, "not found")
        elif body is None:
            result = reply(400, "bad json")
        else:
            with lock:
                result = handler(body, self.headers.get("token"))
        self.send(200, json.dumps(result, ensure_ascii=False).encode("utf-8"),
                  "application/json; charset=utf-8")


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument("--port", type=int, default=8765)
    server = ThreadingHTTPServer(("127.0.0.1", parser.parse_args().port), Handler)
    print("listening on %d" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    sys.exit(main())
