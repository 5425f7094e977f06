#!/bin/bash
# Makes the certificate of the outside servers' HTTPS port (a stand-in for the real hosts' own):
# $1/server.p12 (key + certificate for every name in stubs/outside/hosts) and $1/truststore.p12
# (that certificate alone, for -Djavax.net.ssl.trustStore). Redone only when the hosts file changes.
set -e
dir="$1"; hosts="$(dirname "$0")/hosts"
[ "$dir/truststore.p12" -nt "$hosts" ] && exit 0
mkdir -p "$dir"; rm -f "$dir/server.p12" "$dir/server.cer" "$dir/truststore.p12"
san=$(awk '!/^#/ && NF > 1 { for (i = 2; i <= NF; i++) printf "dns:%s,", $i }' "$hosts")ip:127.0.0.1
keytool -genkeypair -alias outside -keyalg RSA -keysize 2048 -validity 3650 -dname CN=outside-servers \
  -ext "SAN=$san" -keystore "$dir/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -alias outside -keystore "$dir/server.p12" -storepass changeit -file "$dir/server.cer"
keytool -importcert -noprompt -alias outside -file "$dir/server.cer" -keystore "$dir/truststore.p12" \
  -storetype PKCS12 -storepass changeit
