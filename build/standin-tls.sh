#!/usr/bin/env bash
# Run settings for the stand-in backend (stubs/standin), made at build time into DIR (target/standin):
#   hosts           the app's host names -> ADDR (a loopback address, default 127.0.0.1)   (-Djdk.net.hosts.file)
#   server.p12      the server's self-signed key and certificate, with every name as a SAN (-Dstandin.keystore)
#   truststore.p12  that certificate, trusted by the client side (-Djavax.net.ssl.trustStore)
# Passwords are "changeit". Made once; delete DIR to make new ones.
set -euo pipefail
DIR=$1
ADDR=${2:-127.0.0.1}
NAMES="api.service.example api.example api.server.example server.example events.app.example web.app.example
gateway.service.example openapi.baidu.com vop.baidu.com fanyi-api.baidu.com localhost"
mkdir -p "$DIR"
echo "$ADDR $(echo $NAMES)" > "$DIR/hosts"
[ -f "$DIR/truststore.p12" ] && exit 0
SAN=$(for n in $NAMES; do printf 'dns:%s,' "$n"; done)ip:127.0.0.1
rm -f "$DIR/server.p12" "$DIR/server.crt"
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stand-in" -ext "SAN=$SAN" \
  -keystore "$DIR/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
keytool -exportcert -alias standin -keystore "$DIR/server.p12" -storepass changeit -rfc -file "$DIR/server.crt" >/dev/null 2>&1
keytool -importcert -noprompt -alias standin -file "$DIR/server.crt" -keystore "$DIR/truststore.p12" \
  -storetype PKCS12 -storepass changeit >/dev/null 2>&1
